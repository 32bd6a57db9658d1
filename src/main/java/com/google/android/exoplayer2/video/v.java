package com.google.android.exoplayer2.video;

class v implements Runnable {
    final long c;
    final int b;
    final u a;

    v(u dispatcher, int count, long time) {
        this.a = dispatcher;
        this.b = count;
        this.c = time;
    }

    @Override
    public void run() {
        u.a(this.a).a(this.b, this.c);
    }
}
