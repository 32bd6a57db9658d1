/*
 * Runnable that, when run, posts a ListFocusRunnable wrapping itself, and so its ChannelsListView,
 * to the stored Handler.
 */
package com.media.RusTV;

import android.os.Handler;

class ChannelsPostRunnable implements Runnable {
    final ChannelsListView view;
    final Handler handler;

    ChannelsPostRunnable(ChannelsListView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new ListFocusRunnable(this));
    }
}
