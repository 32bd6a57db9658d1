/*
 * Links a seek bar to playback. While the user drags, the position label shows the time under the
 * thumb. Touching the bar sends one command and turns seeking on; releasing sends another, seeks
 * to the chosen position and turns seeking off. Progress is read as tenths of a percent of
 * activity.duration.
 */
package com.media.RusTV;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Built once at class load: entry 1 is sent when a touch starts and entry 0 when it ends.
     */
    private static final String[] STRINGS;
    static {
        STRINGS = new String[]{decodeString(toDecodeChars("")), decodeString(toDecodeChars(""))};
    }

    final ChannelsActivity activity;

    ProgressSeekListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    // XOR-decodes an obfuscated string literal with a repeating 5-value key
    private static String decodeString(char[] chars) {
        for (int i = 0, n = chars.length; n > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }

        return new String(chars).intern();
    }

    /**
     * A one-character input is XORed with 0x43 here, before decodeString applies its own key to
     * it.
     */
    private static char[] toDecodeChars(String s) {
        char[] c = s.toCharArray();

        if (c.length == 1) {
            c[0] ^= 0x43;
        }

        return c;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only drags by the user update the label, so progress set from code does not overwrite
        // it.
        if (fromUser) {
            // Progress is divided by 10 to give a percentage: progress 500 with a duration of 3600
            // gives 3600 * 50 / 100 = 1800, in the same units as duration.
            int position = (int) ((activity.duration * ((progress / 10f))) / 100f);

            ChannelsActivity.getPositionText(this.activity).setText(AppUtils.formatDuration(position));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ChannelsActivity.sendCommand(this.activity, STRINGS[1]);
        ChannelsActivity.setSeeking(this.activity, true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ChannelsActivity.sendCommand(this.activity, STRINGS[0]);

        // Same formula with the factors in a different order; the float result is cut toward zero
        // by the int cast.
        int position = (int) ((seekBar.getProgress() / 10f * activity.duration) / 100f);
        ChannelsActivity.seekTo(this.activity, position);

        ChannelsActivity.setSeeking(this.activity, false);
    }
}
