/*
 * Sorts channels by ascending getNumber(). owner is stored but compare never reads it.
 */
package com.media.RusTV.service;

import java.util.Comparator;

class ChannelComparator2 implements Comparator<Channel>
{
    final ChannelRepository owner;

    ChannelComparator2(ChannelRepository repository)
    {
        owner = repository;
    }

    @Override
    public int compare(Channel lhs, Channel rhs)
    {
        // Equal numbers compare as 0; otherwise the lower number sorts first.
        return lhs.getNumber() != rhs.getNumber() ? lhs.getNumber() < rhs.getNumber() ? -1 : 1 : 0;
    }
}
