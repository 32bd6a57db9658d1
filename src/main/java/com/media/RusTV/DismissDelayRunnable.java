/*
 * Sleeps 100 ms on the thread that runs it, then dismisses the popup window. If interrupted, it
 * prints the trace and does not dismiss.
 */
package com.media.RusTV;

class DismissDelayRunnable implements Runnable {
    final BasePopup dialogHolder;
    
    DismissDelayRunnable(BasePopup dialogHolder) {
        this.dialogHolder = dialogHolder;
    }
    
    @Override
    public void run() {
        try {
            Thread.sleep(100L);
            this.dialogHolder.popupWindow.dismiss();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
