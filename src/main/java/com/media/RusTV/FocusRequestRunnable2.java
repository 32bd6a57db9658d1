/*
 * Runnable that moves input focus to the given edit text when it runs, so the request can be
 * queued on a handler instead of made at once.
 */
package com.media.RusTV;

import android.widget.EditText;

class FocusRequestRunnable2 implements Runnable {
    final ChannelsActivity activity;
    final EditText editText;

    FocusRequestRunnable2(ChannelsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        this.editText.requestFocus();
    }
}
