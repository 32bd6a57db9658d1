/*
 * Runnable that, when run, posts a FocusRunnable2 built around itself to the stored Handler, so
 * that work runs on the handler's thread.
 */
package com.media.RusTV;

import android.os.Handler;

class ActivityPostRunnable implements Runnable {
    final ChannelsActivity activity;
    final Handler handler;

    ActivityPostRunnable(ChannelsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new FocusRunnable2(this));
    }
}
