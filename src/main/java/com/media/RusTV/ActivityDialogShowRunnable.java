package com.media.RusTV;

import android.app.AlertDialog;

class ActivityDialogShowRunnable implements Runnable {
    final ChannelsActivity activity;
    final AlertDialog dialog;

    ActivityDialogShowRunnable(ChannelsActivity act, AlertDialog dialog) {
        this.activity = act;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}
