package com.media.RusTV;

import android.widget.EditText;

class EditTextFocusRunnable2 implements Runnable {
    final ChannelsActivity activity;
    final EditText editText;

    EditTextFocusRunnable2(ChannelsActivity activity, EditText view) {
        this.activity = activity;
        this.editText = view;
    }

    @Override
    public void run() {
        this.editText.requestFocus();
    }
}
