/*
 * Runnable that, when run, posts a FocusAndRefreshTask wrapping itself, and so its
 * ChannelsActivity, to the stored Handler.
 */
package com.media.RusTV;

import android.os.Handler;

class PostRunnable implements Runnable {
    final ChannelsActivity activity;
    final Handler handler;

    PostRunnable(ChannelsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new FocusAndRefreshTask(this));
    }
}
