package com.media.RusTV;

import android.os.Handler;

class HandlerPostRunnable implements Runnable {
    final ChannelsActivity activity;
    final Handler handler;

    HandlerPostRunnable(ChannelsActivity this$0, Handler handler) {
        this.activity = this$0;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.post(new ListFocusTask(this));
    }
}
