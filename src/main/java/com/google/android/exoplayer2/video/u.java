package com.google.android.exoplayer2.video;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.qb;

public final class u {

    @Nullable
    private final Handler b;
    public static int c;

    @Nullable
    private final j a;

    static j a(u dispatcher) {
        return dispatcher.a;
    }

    public void a(String name, long firstTime, long secondTime) {
        if (this.a != null) {
            this.b.post(new l(this, name, firstTime, secondTime));
        }
    }

    public void a(com.google.android.exoplayer2.decoder.c decoderData) {
        if (this.a != null) {
            this.b.post(new h(this, decoderData));
        }
    }

    public void b(com.google.android.exoplayer2.decoder.c decoderData) {
        if (this.a != null) {
            this.b.post(new n(this, decoderData));
        }
    }

    public void a(Surface surface) {
        if (this.a != null) {
            this.b.post(new d(this, surface));
        }
    }

    public void a(int width, int height, int degrees, float ratio) {
        if (this.a != null) {
            this.b.post(new m(this, width, height, degrees, ratio));
        }
    }

    public void a(Format format) {
        if (this.a != null) {
            this.b.post(new i(this, format));
        }
    }

    public void a(int count, long time) {
        if (this.a != null) {
            this.b.post(new v(this, count, time));
        }
    }

    public u(@Nullable Handler handler, @Nullable j listener) {
        Handler eventHandler;
        if (listener != null) {
            eventHandler = qb.a(handler);
        } else {
            eventHandler = null;
        }
        this.b = eventHandler;
        this.a = listener;
    }
}
