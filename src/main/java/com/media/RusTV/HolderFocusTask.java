/*
 * Runnable that requests focus for the view stored on its VodPageUpdater owner.
 */
package com.media.RusTV;

class HolderFocusTask implements Runnable {
    final VodPageUpdater holder;

    HolderFocusTask(VodPageUpdater holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.view.requestFocus();
    }
}
