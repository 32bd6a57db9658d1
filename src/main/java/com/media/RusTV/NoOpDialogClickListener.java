/*
 * Dialog click listener whose onClick ignores the dialog and the button index and does nothing.
 */
package com.media.RusTV;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;

    NoOpDialogClickListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
