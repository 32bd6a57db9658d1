// Stand-in for the player library: a group of tracks of one content.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class uc {
    public final int a;
    private final Format[] formats;

    public uc(Format... formats) {
        this.formats = formats;
        this.a = formats.length;
    }

    public Format a(int index) {
        return formats[index];
    }
}
