/*
 * Pairs an AlertDialog with a View.OnClickListener so both can be handed around and read together;
 * either may be null, and the no-argument constructor leaves both null.
 */
package com.media.RusTV.service;

import android.app.AlertDialog;
import android.view.View;

public class ClickDialog {
	private AlertDialog dialog = null;
	private View.OnClickListener clickListener = null;
	
	public ClickDialog() {
		clickListener = null;
		dialog = null;
	}
	
	public ClickDialog(View.OnClickListener clickListener, AlertDialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}
	
	public View.OnClickListener getClickListener() {
		return clickListener;
	}
	
	public void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	public AlertDialog getDialog() {
		return dialog;
	}
}
