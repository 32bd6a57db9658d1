/*
 * Holds a single integer resource identifier as a compile-time constant.
 */
package com.media.RusTV;

public final class SingleResourceIds {
    public static final int resourceId = 2131034112;
}
