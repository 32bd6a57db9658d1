/*
 * Runnable that moves input focus to the EPG list of the activity held by its
 * ActivityPostRunnable.
 */
package com.media.RusTV;

class FocusRunnable2 implements Runnable {
    final ActivityPostRunnable holder;

    FocusRunnable2(ActivityPostRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ChannelsActivity.getEpgList(this.holder.activity).requestFocus();
    }
}
