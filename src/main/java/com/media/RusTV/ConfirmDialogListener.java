/*
 * Dialog button handler holding a ChannelsActivity reference; its onClick is empty, so pressing
 * the button has no effect here.
 */
package com.media.RusTV;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    
    ConfirmDialogListener(ChannelsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {    
    }
}
