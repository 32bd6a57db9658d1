// Stand-in for the player library: the track selector holding the current tracks and parameters.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.qb;

import java.util.HashMap;
import java.util.HashSet;

public class k {
    private a trackInfo;
    private ab parameters = new ab(new HashSet<>(), new HashMap<>());

    public a a_3() {
        return trackInfo;
    }

    public s a_4() {
        return new s(parameters);
    }

    public ab b() {
        return parameters;
    }

    public void a(s builder) {
        parameters = builder.build();
    }

    public void setTrackInfo(a trackInfo) {
        this.trackInfo = trackInfo;
    }

    public a getTrackInfo() {
        return a_3();
    }

    public void setRendererDisabled(int rendererIndex, boolean disabled) {
        a(a_4().a(rendererIndex, disabled));
    }

    public void refreshRenderer(int rendererIndex) {
        a(a_4().b(rendererIndex));
    }

    public void applyTrackOverride(int rendererIndex, qb groups, x override) {
        a(a_4().a(rendererIndex, groups, override));
    }
}
