package com.media.RusTV;

class SecondaryFocusTask implements Runnable {
    final ListPanelHolder holder;
    
    SecondaryFocusTask(ListPanelHolder listPanelHolder) {
        this.holder = listPanelHolder;
    }
    
    @Override
    public void run() {
        ChannelsActivity.getListFocusView(this.holder.activity).requestFocus();
    }
}
