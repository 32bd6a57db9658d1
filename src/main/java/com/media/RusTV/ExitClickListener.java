package com.media.RusTV;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final ChooserDialog dialog;

	ExitClickListener(ChooserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		ChooserDialog.setMenuItem(dialog, ChannelMode.eExit);
		dialog.actionTaken = true;

		dialog.cancel();
	}

}
