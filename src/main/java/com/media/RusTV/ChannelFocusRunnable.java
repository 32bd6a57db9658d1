package com.media.RusTV;

class ChannelFocusRunnable implements Runnable {
    final PostRunnableB holder;

    ChannelFocusRunnable(PostRunnableB aPostRunnableB) {
        this.holder = aPostRunnableB;
    }

    @Override
    public void run() {
        ChannelsActivity.getChannelList(this.holder.activity).requestFocus();
    }
}
