/*
 * Orders channels ascending by getNumber, with equal numbers comparing as 0; the stored category
 * takes no part in the comparison.
 */
package com.media.RusTV.service;

import java.util.Comparator;

class ChannelComparator implements Comparator<Channel> {
    final ChannelCategory category;

    ChannelComparator(ChannelCategory channelCategory) {
        this.category = channelCategory;
    }

    @Override
    public int compare(Channel lhs, Channel rhs) {
        if (lhs.getNumber() == rhs.getNumber()) {
            return 0;
        }
        return lhs.getNumber() >= rhs.getNumber() ? 1 : -1;
    }
}
