package com.media.RusTV;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final PasswordChangeDialog owner;

    SearchEditorActionListener(PasswordChangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        return  keyEvent != null && n == 0 && keyEvent.getKeyCode() == 66;
    }
}
