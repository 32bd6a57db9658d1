package com.media.RusTV;

import com.media.RusTV.service.ClickDialog;

import java.util.Timer;
import java.util.TimerTask;

class DismissTimerTask2 extends TimerTask {	
	final ChannelsPopupHost host;
	final ClickDialog popupHolder;
	final Timer timer;
	
	DismissTimerTask2(ChannelsPopupHost channelsPopupHost, ClickDialog clickDialog, Timer t) {
        this.host = channelsPopupHost;
        this.popupHolder = clickDialog;
	    this.timer = t;
	}

    @Override
    public void run() {
        if (this.popupHolder.getDialog() != null) {
            this.popupHolder.getDialog().dismiss();
        }
        this.timer.cancel();
    }
}
