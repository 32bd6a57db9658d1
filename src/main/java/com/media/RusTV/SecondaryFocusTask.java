package com.media.RusTV;

class SecondaryFocusTask implements Runnable {
    final PageLoadTask holder;
    
    SecondaryFocusTask(PageLoadTask listPanelHolder) {
        this.holder = listPanelHolder;
    }
    
    @Override
    public void run() {
        ChannelsActivity.getListFocusView(this.holder.activity).requestFocus();
    }
}
