package com.media.RusTV;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener
{
    final SearchPanel panel;

    EnterKeyListener(SearchPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        return paramKeyEvent != null && paramInt == 0 && paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
