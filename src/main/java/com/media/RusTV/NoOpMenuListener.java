package com.media.RusTV;

import android.content.DialogInterface;

class NoOpMenuListener implements DialogInterface.OnClickListener {
    final UpdateDialogRunnable menu;
    
    NoOpMenuListener(UpdateDialogRunnable menu) {
        this.menu = menu;
    }
    
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // NoOp
    }
}
