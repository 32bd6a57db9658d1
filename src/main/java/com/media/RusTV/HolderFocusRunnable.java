/*
 * Runnable that requests focus for the list view held by its EpgScrollRunnable owner.
 */
package com.media.RusTV;

class HolderFocusRunnable implements Runnable {
    final EpgScrollRunnable holder;

    HolderFocusRunnable(EpgScrollRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.listView.requestFocus();
    }
}
