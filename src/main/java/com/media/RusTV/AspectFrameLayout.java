/*
 * Frame layout that, once given a positive width-to-height ratio, reshapes its measured content
 * box so children get exact sizes matching that ratio. setAspectRatio stores the ratio and
 * requests a new layout pass. onMeasure then takes padding off the offered size, compares the
 * wanted ratio with the available one, shortens one side, adds the padding back and hands EXACTLY
 * specs to FrameLayout. With the initial -1 or with 0, FrameLayout measures as usual, and
 * near-matches also depend on the shared ChannelsActivity.flowState value.
 */
package com.media.RusTV;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AspectFrameLayout extends FrameLayout {
    private static final String logTag=decodeString(toChars(""));
    /**
     * -1 means no ratio is set; onMeasure only changes the size when this is above zero.
     */
    private double aspectRatio = -1;
    public AspectFrameLayout(Context context) {
        super(context);
    }
    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setAspectRatio(double aspectRatio) {
        // Negative ratios are rejected, but zero is accepted and turns the adjustment off.
        if (aspectRatio < 0){
            throw new IllegalArgumentException();
        }
        Log.d(logTag, decodedStrings[8] +aspectRatio+ decodedStrings[7] +this.aspectRatio+"");
        // Only a changed value calls requestLayout, so setting the same ratio again costs no
        // layout pass.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With flowState 0 an offered size within 1% of the ratio is kept as is; any other value
        // always goes through the resize path below.
        int flag = ChannelsActivity.flowState;
        Log.d(logTag,decodedStrings[2] +
                aspectRatio+
                decodedStrings[5] +
                MeasureSpec.toString(widthMeasureSpec)+
                decodedStrings[3] +
                MeasureSpec.toString(heightMeasureSpec)+"");
        if (this.aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height =MeasureSpec.getSize(heightMeasureSpec);
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            width -= horizontalPadding;
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            height -= verticalPadding;
            // relative difference between the wanted and the available aspect ratio
            double ratio = this.aspectRatio / ((double) width / height) - 1;
            // Within 1% either way counts as a match.
            if (Math.abs(ratio) < 0.01) {
                Log.d(logTag,decodedStrings[1] + aspectRatio + decodedStrings[4] + width+""+ height+"");
                if (flag == 0) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
            }
            if (ratio > 0) {
                // Too tall: height is cut to fit the width. For example, 900x900 with 16/9 gives a
                // height of 506. With a nonzero flowState the width is then worked out again from
                // that truncated height (506 * 1.778 = 899).
                height =(int) (width / aspectRatio);
                if (flag != 0) {
                    width = (int) (height * aspectRatio);
                }
            } else {
                // Too wide, or a near-match with a nonzero flowState: the width is cut. For
                // example, 1000x500 with 16/9 gives a width of 888.
                width = (int) (height * aspectRatio);
            }
            Log.d(logTag,decodedStrings[6]+width+""+ height+decodedStrings[0]+horizontalPadding+""+verticalPadding);
            // Padding is added back so that the area inside the padding has the computed size;
            // EXACTLY makes FrameLayout and its children use it.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width+horizontalPadding, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height+verticalPadding, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * XORs each char of the array in place with one of five fixed keys, picked by index mod 5, and
     * returns the interned result; an empty array gives an empty string.
     */
    private static String decodeString(char[] input) {
        for (int i = 0; input.length > i; i++) {
            char a;
            switch (i % 5) {
                case 0:
                    a = 51;
                    break;
                case 1:
                    a = 104;
                    break;
                case 2:
                    a = 127;
                    break;
                case 3:
                    a = 23;
                    break;
                default:
                    a = 34;
            }
            input[i] =(char)(input[i]^a);
        }
        return new String(input).intern();
    }

    /**
     * Returns the string's chars; only a one-char input gets an extra XOR before decodeString
     * runs.
     */
    private static char[] toChars(String input) {
        char[] array=input.toCharArray();
        if (array.length == 1){
            array[0] ^= 0x22;
        }
        return array;
    }

    /**
     * Log text pieces for the Log.d calls above, read by fixed index 0 to 8, so their order must
     * match those calls.
     */
    private static final String[] decodedStrings ={decodeString(toChars("")),decodeString(toChars("")),decodeString(toChars("")),decodeString(toChars("")),decodeString(toChars("")),decodeString(toChars("")),decodeString(toChars("")),decodeString(toChars("")),decodeString(toChars(""))};
}
