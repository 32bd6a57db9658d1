/*
 * Editor-action listener for the login screen; it returns true, consuming the action, only for a
 * non-null Enter key event that arrives with IME_NULL.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorListener implements TextView.OnEditorActionListener {
	final LoginActivity activity;
	
	LoginEditorListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView view, int action, KeyEvent event) {
		return event != null && action == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
	}
}
