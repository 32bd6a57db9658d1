/*
 * Keeps at most one pending channel switch, recorded by setPending, and applies it to the
 * registered ChannelsActivity when commit is called. getInstance creates a single shared instance
 * on first use.
 */
package com.media.RusTV.service;

import com.media.RusTV.ChannelsActivity;

public class ChannelSwitcher {

    private static ChannelSwitcher instance = null;
    private int pendingChannel;
    private long pendingTime;
    private ChannelsActivity activity = null;

    ChannelSwitcher() {
        reset();
    }

    public static ChannelSwitcher getInstance() {
        if(instance == null)
            instance = new ChannelSwitcher();
        return instance;
    }

    public void setPending(int channelId, long time) {
        pendingChannel = channelId;
        pendingTime = time;
    }

    public void setActivity(ChannelsActivity activity) {
        this.activity = activity;
    }

    public void commit(boolean forced) {
        if(activity != null) {
            // -1 and 0 are reset's markers for "nothing pending". A commit with nothing pending
            // still resets, but with no activity set the pending values are kept.
            if(pendingChannel != -1 && pendingTime != 0L)
                activity.switchChannel(pendingChannel, pendingTime, activity.getTimeOffset() + activity.getTimeShift(), forced);
            reset();
        }
    }

    public void reset() {
        pendingChannel = -1;
        pendingTime = 0L;
    }
}
