/*
 * Confirm handler for the update prompt: parses the owner's URL and, if it parses, starts a
 * DownloadTask on the login activity with a StreamInfo built from that URL and two strings decoded
 * at class load. A malformed URL only prints a stack trace, so nothing is downloaded.
 */
package com.media.RusTV;

import android.content.DialogInterface;

import java.net.MalformedURLException;
import java.net.URL;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable owner;
	/**
	 * Decoded once in the static block; keys[1] and keys[0] go to StreamInfo in that order.
	 */
	private static final String[] keys;
	static {
		keys = new String[]{decodeString(prepareChars("")), decodeString(prepareChars(""))};
	}


	/**
	 * Decodes in place by XORing each char with the key entry at its index modulo 5, so the key
	 * repeats every five chars; the result is interned.
	 */
	private static String decodeString(char[] cipherText) {
		final char[] xorKey = {37, 91, 33, 95, '\n'};

		int textLength;
		int i = 0;
		for (textLength = cipherText.length; textLength > i; i++) {
			char keyChar = 37;
			switch (i % 5) {
				case 0:
					keyChar = xorKey[0];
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
	 * Only a one-char input gets an extra XOR with a fixed value before decoding.
	 */
	private static char[] prepareChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length == 1) {
			int xorVal = '\n';
			chars[0] = (char) (chars[0] ^ xorVal);
		}
		return chars;
	}

	UpdateConfirmListener(UpdateDialogRunnable owner) {
		this.owner = owner;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = UpdateDialogRunnable.getUrl(owner);

        URL parsedUrl = null;
        try {
            parsedUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // parsedUrl stays null when parsing failed, which skips the download.
        if (parsedUrl != null) {
            StreamInfo streamInfo = new StreamInfo(parsedUrl, keys[1], keys[0]);
            new DownloadTask(owner.activity).execute(streamInfo);
        }
    }
}
