/*
 * Aspect-ratio dialog tied to the channels activity. A selection schedules a DismissTimerTask on a
 * new Timer after 300 ms, and an applied aspect is forwarded to applyAspectRatio with false as the
 * last argument.
 */
package com.media.RusTV;

import android.content.Context;

import com.media.RusTV.service.ClickDialog;

import java.util.Timer;

/**
 * Слушатель для событий, связанных с диалогом выбора каналов.
 */
class ChannelSelectListener extends AspectRatioDialog {

    final ChannelsActivity activity;

    ChannelSelectListener(ChannelsActivity activity, Context context, ClickDialog service, int currentAspect) {
        super(context, service, currentAspect);
        this.activity = activity;
    }

    @Override
    public void onAspectSelected(ClickDialog service, int aspect) {
        // A null dialog service means nothing is scheduled.
        if (service == null) {
            return;
        } else {
            // Each selection creates its own Timer and passes it to the task together with the
            // service and the aspect.
            Timer timer = new Timer();
            timer.schedule(new DismissTimerTask(this, service, timer, aspect), 300L);
            return;
        }
    }

    @Override
    public void onAspectApplied(ClickDialog service, int aspect) {
        ChannelsActivity.applyAspectRatio(activity, aspect, false);
    }
}
