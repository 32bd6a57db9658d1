/*
 * Declares what a scheduled result exposes: an error code and message, a failure flag, a
 * timestamp, channel data, and a way to show the error.
 */
package com.media.RusTV.service;

import android.content.Context;

import com.media.RusTV.ChannelData;

public interface Schedulable {
    public abstract String getErrorCode();
    public abstract String getErrorMessage();
    ChannelData getSchedule();
    public abstract long getTimestamp();
    public boolean hasFailed();
    void showError(Context context);
}
