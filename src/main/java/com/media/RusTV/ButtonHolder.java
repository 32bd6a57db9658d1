/*
 * Runnable that pairs a channel list view with a handler; each run posts a new
 * ButtonFocusRunnable, built from this holder, to that handler.
 */
package com.media.RusTV;

import android.os.Handler;

class ButtonHolder implements Runnable {
    final ChannelsListView listView;
    final Handler handler;

    ButtonHolder(ChannelsListView listView, Handler handler) {
        this.listView = listView;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new ButtonFocusRunnable(this));
    }
}
