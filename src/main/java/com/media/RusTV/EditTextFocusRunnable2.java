/*
 * Runnable that requests focus for its EditText when run; the activity field is stored but not
 * read.
 */
package com.media.RusTV;

import android.widget.EditText;

class EditTextFocusRunnable2 implements Runnable {
    final ChannelsActivity activity;
    final EditText editText;

    EditTextFocusRunnable2(ChannelsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        this.editText.requestFocus();
    }
}
