/*
 * Editor action listener that consumes the action only for an Enter key event arriving with
 * IME_NULL; when the event is null, it returns false.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EnterKeyListener4 implements TextView.OnEditorActionListener {
    final ChannelsActivity activity;

    EnterKeyListener4(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return keyEvent != null && actionId == EditorInfo.IME_NULL && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
