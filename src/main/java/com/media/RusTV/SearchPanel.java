/*
 * Shows a dialog holding a single-line text field. The Enter key, loss of focus and the OK button
 * are handled by EnterKeyListener, FocusLostListener and SearchSaveListener. applySearch sends a
 * query to the activity's config as an EPG search request.
 */
package com.media.RusTV;

import android.app.AlertDialog;
import android.widget.EditText;

class SearchPanel {
	final ChannelsActivity activity;

	SearchPanel(ChannelsActivity activity) {
		this.activity = activity;
	}

	void show() {
		EditText input = new EditText(activity);
		input.setSingleLine(true);
		input.setOnEditorActionListener(new EnterKeyListener(this));
		input.setOnFocusChangeListener(new FocusLostListener(activity));
		new AlertDialog.Builder(activity).setView(input).setPositiveButton(android.R.string.ok, new SearchSaveListener(activity, input)).setNegativeButton(R.string.cancel, null).show();
		// The task is posted, not run now, so it runs on a later turn of the message loop, after
		// show() has put the field in a window.
		input.post(new InputFocusTask(this, input));
	}

	void applySearch(String query) {
		activity.config.requestEpgSearch(query);
	}
}
