/*
 * Button listener for a dialog that stores a ChannelsActivity but performs no action when a click
 * arrives.
 */
package com.media.RusTV;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    
    DismissDialogListener(ChannelsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {    	
    }
}
