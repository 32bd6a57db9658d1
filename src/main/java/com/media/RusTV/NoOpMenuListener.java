/*
 * Dialog click listener that ignores every click. It keeps the UpdateDialogRunnable it was created
 * with.
 */
package com.media.RusTV;

import android.content.DialogInterface;

class NoOpMenuListener implements DialogInterface.OnClickListener {
    final UpdateDialogRunnable menu;
    
    NoOpMenuListener(UpdateDialogRunnable menu) {
        this.menu = menu;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NoOp
    }
}
