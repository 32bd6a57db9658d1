/*
 * Timer task that dismisses the dialog held by a service holder, cancels its own timer, and
 * relaunches the channels screen when the owner's saved font size differs from the size captured
 * at construction. The relaunch clears the activity stack above the channels screen, passes a
 * boolean extra whose key is a static string built when the class loads, and starts for a result
 * with the CLOSE_APP request code.
 */
package com.media.RusTV;

import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

class ChannelRedirectTask extends TimerTask {
    final ItemSelectWithTimer owner;
    final com.media.RusTV.service.ClickDialog serviceHolder;
    final Timer timer;
    final String fontSize;

    ChannelRedirectTask(ItemSelectWithTimer owner, com.media.RusTV.service.ClickDialog serviceHolder, Timer timer, String fontSize) {
        this.owner = owner;
        this.serviceHolder = serviceHolder;
        this.timer = timer;
        this.fontSize = fontSize;
    }

    @Override
    public void run() {
        if (this.serviceHolder.getDialog() != null) {
            this.serviceHolder.getDialog().dismiss();
        }

        // Cancelling the timer from inside its own task stops any later runs, but this run still
        // finishes.
        this.timer.cancel();
        // equals is called on the saved value, so that value must not be null; a matching size
        // skips the relaunch.
        if (!this.owner.savedFontSize.equals(this.fontSize)) {
            Intent intent = new Intent(this.owner.activity.getApplicationContext(), ChannelsActivity.class);
            intent.putExtra(extraKeyName, true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.owner.activity.startActivityForResult(intent, ChannelsActivity.CLOSE_APP);
        }
    }

    // XOR-decodes an obfuscated string constant with a repeating 5-value key
    private static String decryptChars(char[] chars) {
        int length = chars.length;

        // The array is changed in place, and the result is interned so equal constants share one
        // instance.
        for(int i = 0; length > i; ++i) {
            char c = chars[i];
            byte key;
            switch(i % 5) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 13;
            }

            chars[i] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] keyToChars(String value) {
        char[] chars = value.toCharArray();
        // A one-character input gets an extra XOR with 13 before the loop applies its own key.
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 13);
        }

        return chars;
    }

    /**
     * Computed once when the class loads and used as the extra's key in run.
     */
    static final String extraKeyName = decryptChars(keyToChars(""));
}
