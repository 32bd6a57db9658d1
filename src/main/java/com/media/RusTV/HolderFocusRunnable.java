package com.media.RusTV;

class HolderFocusRunnable implements Runnable {
    final EpgScrollRunnable holder;

    HolderFocusRunnable(EpgScrollRunnable aRunnable) {
        this.holder = aRunnable;
    }

    @Override
    public void run() {
        this.holder.listView.requestFocus();
    }
}
