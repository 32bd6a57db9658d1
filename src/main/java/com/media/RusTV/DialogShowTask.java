package com.media.RusTV;

import android.app.AlertDialog;

class DialogShowTask implements Runnable {
    final ChannelsActivityHolder holder;
    final AlertDialog dialog;

    DialogShowTask(ChannelsActivityHolder holder, AlertDialog aAlertDialog) {
        this.holder = holder;
        this.dialog = aAlertDialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}
