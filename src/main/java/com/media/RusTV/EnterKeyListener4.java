package com.media.RusTV;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener4 implements TextView.OnEditorActionListener {
    final ChannelsActivity activity;

    EnterKeyListener4(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return keyEvent != null && actionId == 0 && keyEvent.getKeyCode() == 66;
    }
}
