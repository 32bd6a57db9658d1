/*
 * Timer task that closes the ClickDialog's current dialog when one exists, then cancels the owning
 * Timer so the task runs only once. It runs on the Timer's thread.
 */
package com.media.RusTV;

import com.media.RusTV.service.ClickDialog;

import java.util.Timer;
import java.util.TimerTask;

class HidePopupTask extends TimerTask {	
	final PopupOwner owner;
    final ClickDialog popupHolder;
    final Timer timer;

    HidePopupTask(PopupOwner popupOwner, ClickDialog clickDialog, Timer timer) {
	    this.owner = popupOwner;
        this.popupHolder = clickDialog;
	    this.timer = timer;
	}
	
	@Override
	public void run() {
        if (this.popupHolder.getDialog() != null) {
            this.popupHolder.getDialog().dismiss();
        }
	    this.timer.cancel();
	}
}
