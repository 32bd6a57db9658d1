/*
 * Editor-action listener for the search field; it returns true only for a non-null Enter key event
 * that arrives with IME_NULL, and any other action passes on.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {
	final ChannelsActivity activity;

	SearchEditorListener(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		return event != null && actionId == EditorInfo.IME_NULL
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
	}
}
