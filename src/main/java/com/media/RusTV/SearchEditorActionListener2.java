/*
 * Editor action listener for the password change dialog that does nothing itself and reports the
 * action as handled only for an Enter key event sent with IME_NULL.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {

    final PasswordChangeDialog owner;

    SearchEditorActionListener2(PasswordChangeDialog passwordchangedialog) {
        owner = passwordchangedialog;
    }

    @Override
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        // A null event returns false before any key code is read.
        return keyevent != null && actionId == EditorInfo.IME_NULL && keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
