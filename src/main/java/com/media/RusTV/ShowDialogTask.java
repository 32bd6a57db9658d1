/*
 * Runnable that shows its AlertDialog when run, so the call can be posted to a handler or to the
 * UI thread.
 */
package com.media.RusTV;

import android.app.AlertDialog;

class ShowDialogTask implements Runnable
{

    final ChannelsActivity activity;
    final AlertDialog dialog;
    ShowDialogTask(ChannelsActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void run()
    {
        this.dialog.show();
    }
}
