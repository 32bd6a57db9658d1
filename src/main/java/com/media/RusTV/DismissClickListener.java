/*
 * A dialog button listener with an empty onClick, so the button gets only the dialog's standard
 * handling; the stored activity is not read.
 */
package com.media.RusTV;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener{
	
	final ChannelsActivity activity;

	DismissClickListener(ChannelsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}

}
