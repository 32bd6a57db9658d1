package com.media.RusTV.service;

import java.util.Comparator;

class ChannelComparator implements Comparator<Channel> {
    final ChannelCategory category;

    ChannelComparator(ChannelCategory channelCategory) {
        this.category = channelCategory;
    }

    @Override
    public int compare(Channel channel, Channel channel1) {
        if (channel.getNumber() == channel1.getNumber()) {
            return 0;
        }
        return channel.getNumber() >= channel1.getNumber() ? 1 : -1;
    }
}
