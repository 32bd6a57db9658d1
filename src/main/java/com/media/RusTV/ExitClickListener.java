/*
 * Exit button handler in the menu dialog: it records the exit item, marks an action as taken and
 * cancels the dialog, so the dialog's cancel listener can act on the choice.
 */
package com.media.RusTV;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final MenuDialog dialog;

	ExitClickListener(MenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		MenuDialog.setMenuItem(dialog, MenuItem.eExit);
		dialog.actionTaken = true;

		dialog.cancel();
	}

}
