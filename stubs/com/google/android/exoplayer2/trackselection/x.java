// Stand-in for the player library: a chosen group and its chosen tracks.
package com.google.android.exoplayer2.trackselection;

import java.util.Arrays;

public final class x {
    public final int a;
    public final int[] d;
    public final int b;

    public x(int groupIndex, int... tracks) {
        this.a = groupIndex;
        this.d = Arrays.copyOf(tracks, tracks.length);
        this.b = tracks.length;
    }

    public boolean a(int track) {
        for (int t : d) {
            if (t == track) {
                return true;
            }
        }
        return false;
    }
}
