/*
 * Maps each CategoryType ordinal to a case number: TV gives 1, VOD gives 2, and every other
 * constant keeps the array default 0. A constant missing at run time throws NoSuchFieldError,
 * which is caught so its entry stays 0.
 */
package com.media.RusTV;

class MediaTypeIndexMap {

    static final int[] ordinals = new int[CategoryType.values().length];

    static {
        try {
            ordinals[CategoryType.TV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CategoryType.VOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
