package com.media.RusTV;

class HolderFocusTask implements Runnable {
    final VodPageUpdater holder;

    HolderFocusTask(VodPageUpdater aVodPageUpdater) {
        this.holder = aVodPageUpdater;
    }

    @Override
    public void run() {
        this.holder.view.requestFocus();
    }
}
