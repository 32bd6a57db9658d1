/*
 * Maps each RequestType ordinal to a case number: SETTINGS_SET_PARENT_CODE gives 1, GET_QUALITY_TV
 * gives 2, and all others stay 0. A constant missing at run time is caught and its entry stays 0.
 */
package com.media.RusTV;

class SettingsActionMap {

    static final int[] ordinalMap = new int[RequestType.values().length];

    static {
        try {
            ordinalMap[RequestType.SETTINGS_SET_PARENT_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[RequestType.GET_QUALITY_TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
