package com.media.RusTV;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener{

	final ChooserDialog dialog;

	DialogCancelClickListener(ChooserDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ChooserDialog.setMenuItem(dialog, ChannelMode.eInformation);
		dialog.actionTaken = true;
		dialog.cancel();
	}
}
