// Stand-in for the player library: argument checks, plus the flag the app reads and flips.
package com.google.android.exoplayer2.util;

public final class qb {
    public static boolean a;

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
