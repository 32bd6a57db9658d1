/*
 * Enum with a single constant, Service1, and no behaviour of its own.
 */
package com.media.RusTV;

public enum ChannelData {
    Service1
}
