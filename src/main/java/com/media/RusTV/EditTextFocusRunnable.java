/*
 * Runnable whose run asks its EditText for input focus; posting it defers the request until the
 * handler's thread runs it.
 */
package com.media.RusTV;

import android.widget.EditText;

class EditTextFocusRunnable implements Runnable {
    final ChannelsActivity activity;
    final EditText editText;

    EditTextFocusRunnable(ChannelsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.requestFocus();
    }
}
