/*
 * Editor-action listener for the search panel that consumes only a hardware Enter key event, that
 * is, IME_NULL together with KEYCODE_ENTER.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener
{
    final SearchPanel panel;

    EnterKeyListener(SearchPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for everything else, including null events from soft-keyboard actions,
        // lets the default handling run.
        return event != null && actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
