// Stand-in for the player library: the track groups offered to each renderer.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.qb;

public final class a {
    public final int c;
    private final qb[] rendererTrackGroups;

    public a(qb... rendererTrackGroups) {
        this.rendererTrackGroups = rendererTrackGroups;
        this.c = rendererTrackGroups.length;
    }

    public qb b(int rendererIndex) {
        return rendererTrackGroups[rendererIndex];
    }

    public qb getRendererTracks(int rendererIndex) {
        return b(rendererIndex);
    }

    public int a(int rendererIndex, int groupIndex, boolean includeCapabilitiesExceeded) {
        return b(rendererIndex).a(groupIndex).a > 1 ? 16 : 0;
    }

    public int b(int rendererIndex, int groupIndex, int trackIndex) {
        return b(rendererIndex).a(groupIndex).a(trackIndex) != null ? 4 : 0;
    }
}
