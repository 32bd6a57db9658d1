/*
 * Runnable that, when run, posts a FocusRequestTask wrapping itself, and so its GroupsListView, to
 * the stored Handler.
 */
package com.media.RusTV;

import android.os.Handler;

class GroupsPostRunnable implements Runnable {
    final GroupsListView view;
    final Handler handler;

    GroupsPostRunnable(GroupsListView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new FocusRequestTask(this));
    }
}
