package com.media.RusTV;

import android.content.Context;

import com.media.RusTV.service.ClickDialog;

import java.util.Timer;

class ItemSelectWithTimer extends FontSizeDialog {

    final ChannelsActivity activity;
    final String channelName;

    ItemSelectWithTimer(ChannelsActivity activity1, Context context, ClickDialog clickdialog, String s) {
        super(context, clickdialog);
        activity = activity1;
        channelName = s;
    }

    @Override
    public void onFontSelected(ClickDialog clickdialog, String s) {
        if (clickdialog != null) {
            Timer timer = new Timer();
            timer.schedule(new ChannelRedirectTask(this, clickdialog, timer, s), 300L);
        }
        AppUtils.saveLanguageCode(activity, s);
    }
}
