package com.media.RusTV;

class FocusRunnable2 implements Runnable {
    final ActivityPostRunnable holder;

    FocusRunnable2(ActivityPostRunnable this$0) {
        this.holder = this$0;
    }

    @Override
    public void run() {
        ChannelsActivity.getFocusView(this.holder.activity).requestFocus();
    }
}
