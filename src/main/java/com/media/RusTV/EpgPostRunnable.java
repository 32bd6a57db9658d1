package com.media.RusTV;

import android.os.Handler;

class EpgPostRunnable implements Runnable {
    final EPGListView view;
    final Handler handler;

    EpgPostRunnable(EPGListView this$0, Handler handler) {
        this.view = this$0;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.post(new FocusRequester(this));
    }
}
