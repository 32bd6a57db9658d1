package com.media.RusTV;

class SecondaryFocusTask implements Runnable {
    final PageLoadTask holder;
    
    SecondaryFocusTask(PageLoadTask task) {
        this.holder = task;
    }
    
    @Override
    public void run() {
        ChannelsActivity.getListFocusView(this.holder.activity).requestFocus();
    }
}
