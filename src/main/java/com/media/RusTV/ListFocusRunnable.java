/*
 * Requests focus for the holder's channel list view, then tells that list's activity through
 * onListFocused that the list has focus.
 */
package com.media.RusTV;

class ListFocusRunnable implements Runnable {
    final ChannelsPostRunnable holder;
    
    ListFocusRunnable(ChannelsPostRunnable holder) {
        this.holder = holder;
    }
    
    @Override
    public void run() {
        this.holder.view.requestFocus();
        ChannelsListView.getActivity(this.holder.view).onListFocused();
    }
}
