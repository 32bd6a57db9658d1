/*
 * Runnable that requests input focus for the given EditText when run, for posting to a Handler or
 * View.
 */
package com.media.RusTV;

import android.widget.EditText;

class EditTextFocusRunnableB implements Runnable {
    final ChannelsActivity activity;
    final EditText editText;

    EditTextFocusRunnableB(ChannelsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.requestFocus();
    }
}
