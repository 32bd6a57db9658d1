/*
 * When run, posts a HolderFocusTask wrapping itself to the stored Handler, so the task runs on
 * that handler's thread.
 */
package com.media.RusTV;

import android.os.Handler;

class VodPageUpdater implements Runnable {

    final VODPageListView view;
    final Handler handler;

    VodPageUpdater(VODPageListView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new HolderFocusTask(this));
    }
}
