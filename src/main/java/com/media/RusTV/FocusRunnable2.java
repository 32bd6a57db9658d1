package com.media.RusTV;

class FocusRunnable2 implements Runnable {
    final ActivityHolder holder;

    FocusRunnable2(ActivityHolder this$0) {
        this.holder = this$0;
    }

    @Override
    public void run() {
        ChannelsActivity.getFocusView(this.holder.activity).requestFocus();
    }
}
