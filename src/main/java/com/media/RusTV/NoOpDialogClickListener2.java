/*
 * Dialog button listener whose onClick has an empty body, so the button press takes no action of
 * its own.
 */
package com.media.RusTV;

import android.content.DialogInterface;

class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;

    NoOpDialogClickListener2(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
