/*
 * Runnable that moves focus to the activity's EPG list, reaching the activity through its
 * HandlerPostRunnable2.
 */
package com.media.RusTV;

class FocusRequestTask3 implements Runnable {
    final HandlerPostRunnable2 runnable;
    
    FocusRequestTask3(HandlerPostRunnable2 runnable) {
        this.runnable = runnable;
    }
    
    @Override
    public void run() {
        ChannelsActivity.getEpgList(this.runnable.activity).requestFocus();
    }
}
