/*
 * Wraps a channel together with a start time in milliseconds and exposes the channel's fields
 * under its own getter names. Only the start time is stored here; every other value is read from
 * the channel on each call.
 */
package com.media.RusTV;

import com.media.RusTV.service.Channel;

public class ChannelEntry {

    private Channel channel;
    private long startTimeMillis;

    public ChannelEntry(Channel channel, long startTimeMillis) {
        this.channel = channel;
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * Complement of isProtected: true when the channel reports no archive.
     */
    public boolean isNotProtected() {
        return !channel.isHasArchive();
    }

    public String getName() {
        return channel.getName();
    }

    public int getNumber() {
        return channel.getChannelId();
    }

    /**
     * Returns the channel's adult flag.
     */
    public boolean isFavorite() {
        return channel.isAdult();
    }

    public long getTimestamp() {
        return channel.getEndTime();
    }

    public int getIndex() {
        return channel.getColor();
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public String getIconUrl() {
        return channel.getIcon();
    }

    public String getDescription() {
        return channel.getShortName();
    }

    public boolean isProtected() {
        return channel.isHasArchive();
    }

    /**
     * Returns the channel's start time; getTimestamp returns the end time.
     */
    public long getDuration() {
        return channel.getStartTime();
    }
}
