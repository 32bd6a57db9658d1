/*
 * Five constants naming list orderings: none, by begin, or by channel name, each ascending or
 * descending.
 */
package com.media.RusTV;

public enum DayRange {
    NO_ORDER,
    ORDER_BY_BEGIN_ASC,
    ORDER_BY_BEGIN_DESC,
    ORDER_BY_CHANNEL_NAME_ASC,
    ORDER_BY_CHANNEL_NAME_DESC
}
