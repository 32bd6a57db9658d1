package com.media.RusTV;

import android.app.AlertDialog;

class ShowDialogTask implements Runnable
{

    final ChannelsActivity activity;
    final AlertDialog dialog;
    ShowDialogTask(ChannelsActivity paramChannelsActivity, AlertDialog paramAlertDialog)
    {
        activity = paramChannelsActivity;
        this.dialog = paramAlertDialog;
    }

    public void run()
    {
        this.dialog.show();
    }
}
