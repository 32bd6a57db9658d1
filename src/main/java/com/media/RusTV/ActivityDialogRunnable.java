/*
 * Runnable that shows the AlertDialog it was built with when run; the activity field is stored but
 * run() never reads it.
 */
package com.media.RusTV;

import android.app.AlertDialog;

class ActivityDialogRunnable implements Runnable {
    final ChannelsActivity activity;
    final AlertDialog dialog;

    ActivityDialogRunnable(ChannelsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}
