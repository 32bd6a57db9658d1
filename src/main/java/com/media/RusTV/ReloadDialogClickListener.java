/*
 * Dialog click listener that, for any button, reloads the activity with the target returned by
 * getReloadTarget.
 */
package com.media.RusTV;

import android.content.DialogInterface;

class ReloadDialogClickListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;

    ReloadDialogClickListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChannelsActivity.reload(activity, ChannelsActivity.getReloadTarget(activity));
    }
}
