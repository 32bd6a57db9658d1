package com.media.RusTV.service;

import android.content.Context;

import com.media.RusTV.ChannelData;

public interface Schedulable {
    public abstract String getSubtitle();
    public abstract String getName();
    ChannelData getSchedule();
    public abstract long getTimestamp();
    public boolean isActive();
    void initialize(Context context);
}
