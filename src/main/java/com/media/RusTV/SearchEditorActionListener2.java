package com.media.RusTV;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {

    final PasswordChangeDialog owner;

    SearchEditorActionListener2(PasswordChangeDialog passwordchangedialog) {
        owner = passwordchangedialog;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        return keyevent != null && i == 0 && keyevent.getKeyCode() == 66;
    }
}
