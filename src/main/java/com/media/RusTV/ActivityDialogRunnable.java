package com.media.RusTV;

import android.app.AlertDialog;

class ActivityDialogRunnable implements Runnable {
    final ChannelsActivity activity;
    final AlertDialog dialog;

    ActivityDialogRunnable(ChannelsActivity act, AlertDialog dialog) {
        this.activity = act;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}
