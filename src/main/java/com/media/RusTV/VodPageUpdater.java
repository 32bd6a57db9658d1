package com.media.RusTV;

import android.os.Handler;

class VodPageUpdater implements Runnable {

    final VODPageListView view;
    final Handler handler;

    VodPageUpdater(VODPageListView vodpagelistview, Handler handler1) {
        view = vodpagelistview;
        handler = handler1;
    }

    @Override
    public void run() {
        handler.post(new HolderFocusTask(this));
    }
}
