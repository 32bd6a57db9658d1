/*
 * Dialog button handler that keeps a reference to a ChannelsActivity and does nothing when a
 * button is clicked.
 */
package com.media.RusTV;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    
    CancelDialogListener(ChannelsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {        
    }
}
