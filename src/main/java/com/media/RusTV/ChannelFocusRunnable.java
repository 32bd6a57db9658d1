/*
 * Runnable that gives focus to the channel list of the activity held by its PostRunnableB owner.
 */
package com.media.RusTV;

class ChannelFocusRunnable implements Runnable {
    final PostRunnableB holder;

    ChannelFocusRunnable(PostRunnableB holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ChannelsActivity.getChannelList(this.holder.activity).requestFocus();
    }
}
