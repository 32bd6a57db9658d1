/*
 * Runnable that shows a prepared alert dialog when it runs, so the show can be queued on a handler
 * instead of done at once.
 */
package com.media.RusTV;

import android.app.AlertDialog;

class DialogShowRunnable2 implements Runnable {
    final ChannelsActivity activity;
    final AlertDialog dialog;

    DialogShowRunnable2(ChannelsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}
