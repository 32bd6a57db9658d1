/*
 * Left-to-right linear gradient rectangle with rounded corners, whose opacity can be set as a
 * transparency percentage.
 */
package com.media.RusTV;

import android.graphics.drawable.GradientDrawable;

public class AlphaGradientDrawable extends GradientDrawable {
    public AlphaGradientDrawable(int[] colors, int radius) {
        super(Orientation.LEFT_RIGHT, colors);
        setShape(RECTANGLE);
        setGradientType(LINEAR_GRADIENT);
        setCornerRadius(radius);
    }

    /**
     * percent is transparency: 0 gives alpha 255, 100 gives 0, and 40 gives 255 - 10200/100 = 153;
     * it returns this for chaining.
     */
    public AlphaGradientDrawable setAlphaPercent(int percent) {
        setAlpha(255 - (255 * percent / 100));
        return this;
    }
}
