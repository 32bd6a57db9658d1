/*
 * Editor action listener that reports an action as handled only for a key event carrying Enter
 * with actionId IME_NULL.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final PasswordChangeDialog owner;

    SearchEditorActionListener(PasswordChangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A null keyEvent, as soft-keyboard actions usually give, returns false, leaving the
        // action to default handling.
        return keyEvent != null && actionId == EditorInfo.IME_NULL && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
