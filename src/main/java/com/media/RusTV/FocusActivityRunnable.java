/*
 * Requests focus for the EPG list of the activity reached through the holder's target.
 */
package com.media.RusTV;

class FocusActivityRunnable implements Runnable {
    final HandlerPoster holder;
    
    FocusActivityRunnable(HandlerPoster holder) {
        this.holder = holder;
    }
    
    @Override
    public void run() {
        ChannelsActivity.getEpgList(this.holder.target.activity).requestFocus();
    }
}
