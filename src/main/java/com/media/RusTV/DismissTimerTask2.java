/*
 * One-shot timer task that dismisses the dialog held by a ClickDialog, if there is one, then
 * cancels its Timer so the task never runs again. It runs on the Timer's thread.
 */
package com.media.RusTV;

import com.media.RusTV.service.ClickDialog;

import java.util.Timer;
import java.util.TimerTask;

class DismissTimerTask2 extends TimerTask {	
	final ChannelsPopupHost host;
	final ClickDialog popupHolder;
	final Timer timer;
	
	DismissTimerTask2(ChannelsPopupHost host, ClickDialog popupHolder, Timer timer) {
        this.host = host;
        this.popupHolder = popupHolder;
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
