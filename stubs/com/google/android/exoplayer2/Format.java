// Stand-in for the player library: the format of one track.
package com.google.android.exoplayer2;

public final class Format {
    public final String t;
    public final String b;
    public final String E;
    public final String o;
    public final int C;
    public final int d;
    public final int g;
    public final int s;
    public final int x;

    public Format(String id, String sampleMimeType, String codecs, String language,
            int width, int height, int channelCount, int sampleRate, int bitrate) {
        this.t = id;
        this.b = sampleMimeType;
        this.E = codecs;
        this.o = language;
        this.C = width;
        this.d = height;
        this.g = channelCount;
        this.s = sampleRate;
        this.x = bitrate;
    }
}
