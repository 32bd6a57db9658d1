/*
 * Dialog click listener whose onClick does nothing. It can close a dialog button with no action,
 * and it keeps its activity reference.
 */
package com.media.RusTV;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    
    NoOpClickListener(ChannelsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NoOp
    }
}
