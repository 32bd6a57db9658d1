/*
 * Runnable that gives input focus to the list view held by its PageListScrollRunnable owner.
 */
package com.media.RusTV;

class FocusRunnable implements Runnable {
    final PageListScrollRunnable owner;

    FocusRunnable(PageListScrollRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listView.requestFocus();
    }
}
