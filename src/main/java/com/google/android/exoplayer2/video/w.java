package com.google.android.exoplayer2.video;

public final class w {
    public final int a;
    public final int c;
    public final int b;

    public w(int b, int a, int c) {
        this.b = b;
        this.a = a;
        this.c = c;
    }
}
