/*
 * When run, posts a FocusRequestTask2 wrapping this object to the stored Handler, so the follow-up
 * step runs on that Handler's thread rather than the caller's.
 */
package com.media.RusTV;

import android.os.Handler;

class ArchiveListPostRunnable implements Runnable {
    final DayInArchiveListView listView;
    final Handler handler;

    ArchiveListPostRunnable(DayInArchiveListView listView, Handler handler) {
        this.listView = listView;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.post(new FocusRequestTask2(this));
    }
}
