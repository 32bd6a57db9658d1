/*
 * Runnable that shows its AlertDialog when run; the ChannelsActivityHolder field is stored but
 * run() never reads it.
 */
package com.media.RusTV;

import android.app.AlertDialog;

class DialogShowTask implements Runnable {
    final ChannelsActivityHolder holder;
    final AlertDialog dialog;

    DialogShowTask(ChannelsActivityHolder holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}
