/*
 * A Handler bound to the login activity. When a message arrives with arg1 equal to 1, it shows a
 * long toast whose text is built once at class load. Messages with any other arg1 are ignored.
 */
package com.media.RusTV;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginMessageHandler extends Handler{

	private static final String toastText = decodeChars(toCharArray(""));
	final LoginActivity activity;

	LoginMessageHandler(LoginActivity activity){
		this.activity = activity;
	}

	/**
	 * XORs each character in place with a five-entry key chosen by index modulo 5, then interns
	 * the resulting string.
	 */
	private static String decodeChars(char[] charArray) {
		for(int i=0, len = charArray.length; i<len; i++){
			int key;
			switch(i % 5){
			case 0: key = 10; break;
			case 1: key = 113; break;
			case 2: key = 4; break;
			case 3: key = 62; break;
			default: key = 14; break;
			}
			charArray[i] = (char)(charArray[i] ^ key);
		}

		return new String(charArray).intern();
	}

	/**
	 * Only a one-character value gets an extra XOR before decoding; other lengths are returned as
	 * converted.
	 */
	private static char[] toCharArray(String value) {
		char[] charArray = value.toCharArray();
		if(charArray.length == 1)
			charArray[0] ^= 14;
		return charArray;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 1){
			Toast.makeText(activity.getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
		} 
	}

}
