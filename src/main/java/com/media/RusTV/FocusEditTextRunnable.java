/*
 * Requests input focus for the EditText it was built with. Because it touches a view, it must run
 * on the UI thread.
 */
package com.media.RusTV;

import android.widget.EditText;

class FocusEditTextRunnable implements Runnable {
    final ChannelsActivity activity;
    final EditText text;
    
    FocusEditTextRunnable(ChannelsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }
    
    @Override
    public void run() {
        this.text.requestFocus();
    }
}
