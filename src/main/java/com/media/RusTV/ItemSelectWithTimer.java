/*
 * Font-size dialog bound to the channels activity. Choosing a size always saves it through
 * AppUtils.saveFontSize. When a dialog is given, the choice also schedules a ChannelRedirectTask
 * on a new Timer 300 ms later.
 */
package com.media.RusTV;

import android.content.Context;

import com.media.RusTV.service.ClickDialog;

import java.util.Timer;

class ItemSelectWithTimer extends FontSizeDialog {

    final ChannelsActivity activity;
    final String savedFontSize;

    ItemSelectWithTimer(ChannelsActivity activity, Context context, ClickDialog clickDialog, String savedFontSize) {
        super(context, clickDialog);
        this.activity = activity;
        this.savedFontSize = savedFontSize;
    }

    @Override
    public void onFontSelected(ClickDialog clickDialog, String fontSize) {
        if (clickDialog != null) {
            Timer timer = new Timer();
            timer.schedule(new ChannelRedirectTask(this, clickDialog, timer, fontSize), 300L);
        }
        // Saving happens even when clickDialog is null and nothing is scheduled.
        AppUtils.saveFontSize(activity, fontSize);
    }
}
