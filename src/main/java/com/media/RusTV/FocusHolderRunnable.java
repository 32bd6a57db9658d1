/*
 * Requests focus for the TV button of the menu dialog held by the given DialogShowRunnable.
 */
package com.media.RusTV;

class FocusHolderRunnable implements Runnable {
    final DialogShowRunnable holder;
    
    FocusHolderRunnable(DialogShowRunnable holder) {
        this.holder = holder;
    }
    
    @Override
    public void run() {
        MenuDialog.getTvButton(this.holder.dialog).requestFocus();
    }
}
