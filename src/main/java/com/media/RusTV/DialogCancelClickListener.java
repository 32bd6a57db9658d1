/*
 * A click handler that records eInformation as the menu dialog's chosen item, marks that an action
 * was taken, then cancels the dialog.
 */
package com.media.RusTV;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener{

	final MenuDialog dialog;

	DialogCancelClickListener(MenuDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MenuDialog.setMenuItem(dialog, MenuItem.eInformation);
		dialog.actionTaken = true;
		dialog.cancel();
	}
}
