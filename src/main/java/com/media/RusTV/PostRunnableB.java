/*
 * Runnable that, when run, posts a ChannelFocusRunnable wrapping itself, and so its
 * ChannelsActivity, to the stored Handler.
 */
package com.media.RusTV;

import android.os.Handler;

class PostRunnableB implements Runnable {
    final ChannelsActivity activity;
    final Handler handler;

    PostRunnableB(ChannelsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new ChannelFocusRunnable(this));
    }
}
