/*
 * Surface callback that attaches the activity's MediaPlayer to a newly created surface and, when
 * the stream URL is non-empty, starts asynchronous preparation. Its two log messages come from
 * strings decoded once at class load, and surface changes and destruction are ignored.
 */
package com.media.RusTV;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

class SurfaceCallbackHandler implements SurfaceHolder.Callback {
    /**
     * keys[1] is logged when the player attaches; keys[0] prefixes the message of a failed
     * prepareAsync.
     */
    private static final String[] keys;
    final ChannelsActivity activity;

    static {
        keys = new String[]{decodeString(prepareChars("")), decodeString(prepareChars(""))};
    }

    /**
     * Decodes in place by XORing each char with the key entry at its index modulo 5; the result is
     * interned.
     */
    private static String decodeString(char[] cipherText) {
        final char[] xorKey = {0x6e, 0x30, 0x01, 0x33, 0x2f};

        int textLength;
        int i = 0;
        for (textLength = cipherText.length; textLength > i; i++) {
            char keyChar = 0x6e;
            switch (i % 5) {
                case 0:
                    keyChar = 0x6e;
                    break;
                case 1:
                    keyChar = xorKey[1];
                    break;
                case 2:
                    keyChar = xorKey[2];
                    break;
                case 3:
                    keyChar = xorKey[3];
                    break;
                case 4:
                    keyChar = xorKey[4];
                    break;
            }
            cipherText[i] = (char) (cipherText[i] ^ keyChar);
        }

        char[] resultChars = cipherText;
        return new String(resultChars).intern();
    }

    /**
     * Only a one-char input gets an extra XOR with a fixed value; longer ones pass through
     * unchanged.
     */
    private static char[] prepareChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1) {
            int xorVal = 0x2f;
            chars[0] = (char) (chars[0] ^ xorVal);
        }
        return chars;
    }

    SurfaceCallbackHandler(ChannelsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder leaves the player untouched.
        if (holder == null) {
            return;
        } else {
            MediaPlayer player = null;
            try {
                player = ChannelsActivity.getMediaPlayer(activity);
            } catch (IllegalStateException e) {
                throw e;
            }

            if (player != null) {
                ChannelsActivity.log(activity, keys[1]);
                // The display is attached before prepareAsync so video has a surface to render to.
                ChannelsActivity.getMediaPlayer(activity).setDisplay(holder);

                // Preparation is skipped when the stream URL is empty, leaving the player attached
                // but idle.
                if (!ChannelsActivity.getStreamUrl(activity).equals("")) {
                    try {
                        // prepareAsync throws IllegalStateException outside the initialized or
                        // stopped states; the error is logged and the surface stays attached.
                        ChannelsActivity.getMediaPlayer(activity).prepareAsync();
                    } catch (IllegalStateException e) {
                        ChannelsActivity.log(activity, keys[0] + e.getMessage());
                    }
                }

            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
