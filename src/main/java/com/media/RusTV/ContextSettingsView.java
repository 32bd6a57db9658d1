/*
 * An AboutDialog subclass tied to a CancelListener2 owner; its onConfirm override is empty, so
 * confirming adds no work.
 */
package com.media.RusTV;

import android.content.Context;

class ContextSettingsView extends AboutDialog{

	final CancelListener2 owner;
	
	ContextSettingsView(CancelListener2 owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		
	}

}
