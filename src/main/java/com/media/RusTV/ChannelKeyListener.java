/*
 * Handles key-down events on the activity's date list. LEFT hides the list and starts a thread
 * that posts to a Handler. ENTER or DPAD_CENTER hides the list, posts a focus task the same way
 * and scrolls the programme guide to the chosen date. Every path returns false, so the key is
 * never consumed here.
 */
package com.media.RusTV;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import java.util.Date;

/**
 * Обработчик клавиш в списке дат.
 */
class ChannelKeyListener implements View.OnKeyListener {

    final ChannelsActivity activity;

    ChannelKeyListener(ChannelsActivity channelsActivity) {
        activity = channelsActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    activity.focusMode = 2;
                    ChannelsActivity.getDateList(activity).setVisibility(View.GONE);
                    // The Handler is created on the thread handling the key, so the worker thread
                    // can post back to it.
                    Handler handler = new Handler();
                    new Thread(new HandlerPoster(this, handler)).start();
                    // With flowFlag nonzero, LEFT continues into the ENTER path below; otherwise
                    // it ends here.
                    if (ChannelsActivity.flowFlag != 0) {
                        break;
                    }
                    return false;
                }

                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    break;

                default:
                    return false;
            }
            // A date must be selected, because date.getTime() below dereferences the item.
            Date date = (Date) ChannelsActivity.getDateList(activity).getSelectedItem();
            activity.focusMode = 2;
            ChannelsActivity.getDateList(activity).setVisibility(View.GONE);
            Handler handler = new Handler();
            new Thread(new ChannelFocusPoster(this, handler)).start();
            long time = date.getTime();
            // Scrolls the programme guide to the selected date's time in milliseconds.
            ChannelsActivity.getEpgList(activity).scrollToTime(time);
        }
        return false;
    }
}
