package com.media.RusTV;

import android.content.Context;

import com.media.RusTV.service.ClickDialog;

import java.util.Timer;

/**
 * Слушатель для событий, связанных с диалогом выбора каналов.
 */
class ChannelSelectListener extends AspectRatioDialog {

    final ChannelsActivity activity;

    ChannelSelectListener(ChannelsActivity activity1, Context context, ClickDialog clickdialog, int i) {
        super(context, clickdialog, i);
        activity = activity1;
    }

    @Override
    public void onAspectSelected(ClickDialog clickdialog, int i) {
        if (clickdialog == null) {
            return;
        } else {
            Timer timer = new Timer();
            timer.schedule(new DismissTimerTask(this, clickdialog, timer, i), 300L);
            return;
        }
    }

    @Override
    public void onAspectApplied(ClickDialog clickdialog, int i) {
        ChannelsActivity.applyAspectRatio(activity, i, false);
    }
}
