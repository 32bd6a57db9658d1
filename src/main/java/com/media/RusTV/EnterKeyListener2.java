/*
 * Editor-action listener that consumes Enter only when it arrives as a key event with IME_NULL,
 * returning false for every other action so normal handling continues.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EnterKeyListener2 implements TextView.OnEditorActionListener {
	
	final ChannelsActivity activity;
	
	EnterKeyListener2(ChannelsActivity activity) {
		this.activity = activity;
	}
	
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event can be null for soft-keyboard actions; the null check short-circuits before
        // getKeyCode is called.
        if ((event != null && (actionId == EditorInfo.IME_NULL)) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            return true;
        }
		return false;
    }
}
