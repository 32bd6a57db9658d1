/*
 * Runnable that, when it runs, posts a FocusRequestTask3 built from itself to the stored handler,
 * which adds one more trip through the queue.
 */
package com.media.RusTV;

import android.os.Handler;

class HandlerPostRunnable2 implements Runnable {
    final ChannelsActivity activity;
    final Handler handler;

    HandlerPostRunnable2(ChannelsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.post(new FocusRequestTask3(this));
    }
}
