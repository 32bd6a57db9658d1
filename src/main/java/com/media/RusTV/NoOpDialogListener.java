/*
 * Dialog click listener that ignores every click. The activity passed to the constructor is kept,
 * but onClick leaves the dialog untouched.
 */
package com.media.RusTV;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    
    NoOpDialogListener(ChannelsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NoOp
    }
}
