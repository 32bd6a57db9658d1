/*
 * Moves focus to the holder's list view, then reports this to the list's activity through
 * onListFocused.
 */
package com.media.RusTV;

class ButtonFocusRunnable implements Runnable {
    final ButtonHolder holder;
    
    ButtonFocusRunnable(ButtonHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void run() {
        this.holder.listView.requestFocus();
        ChannelsListView.getActivity(this.holder.listView).onListFocused();
    }
}
