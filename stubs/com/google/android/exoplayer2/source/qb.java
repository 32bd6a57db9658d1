// Stand-in for the player library: the track groups of one renderer.
package com.google.android.exoplayer2.source;

public final class qb {
    public final int c;
    private final uc[] groups;

    public qb(uc... groups) {
        this.groups = groups;
        this.c = groups.length;
    }

    public uc a(int index) {
        return groups[index];
    }
}
