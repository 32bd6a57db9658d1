/*
 * Runnable that posts a ListFocusTask wrapping itself to the stored Handler, which gives that task
 * access to the activity.
 */
package com.media.RusTV;

import android.os.Handler;

class HandlerPostRunnable implements Runnable {
    final ChannelsActivity activity;
    final Handler handler;

    HandlerPostRunnable(ChannelsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.post(new ListFocusTask(this));
    }
}
