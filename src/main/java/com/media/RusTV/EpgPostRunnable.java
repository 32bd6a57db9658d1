/*
 * Runnable that posts a FocusRequester wrapping itself to the stored Handler, so that work runs on
 * the handler's thread.
 */
package com.media.RusTV;

import android.os.Handler;

class EpgPostRunnable implements Runnable {
    final EPGListView view;
    final Handler handler;

    EpgPostRunnable(EPGListView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.post(new FocusRequester(this));
    }
}
