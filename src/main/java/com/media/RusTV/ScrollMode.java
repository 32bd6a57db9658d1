/*
 * Three constants choosing whether a list scrolls to its current, first or last entry.
 */
package com.media.RusTV;

public enum ScrollMode {
    SCROLL_TO_CURRENT,
    SCROLL_TO_FIRST,
    SCROLL_TO_LAST
}
