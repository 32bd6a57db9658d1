/*
 * A static gate in front of android.util.Log that cannot be instantiated. Each logging method
 * writes under the shared TAG only after setEnabled(true), and otherwise returns 0 without
 * logging. The flag starts false, so nothing is logged until a caller turns it on. The tag is
 * built once at class load by passing a literal through toCharArray and then decodeChars.
 */
package com.media.RusTV;

import android.util.Log;

public final class AppLog {
	
	/**
	 * Computed once when the class loads and used as the tag for every log call below.
	 */
	public static final String TAG = decodeChars(toCharArray(""));
	/**
	 * Read on each call, so a setEnabled change affects the next log call from anywhere in the
	 * process.
	 */
	private static boolean enabled = false;

	/**
	 * XORs each character in place with a key that repeats every five positions (index 5 uses the
	 * same key as index 0), then interns the resulting string.
	 */
	private static String decodeChars(char[] chars){
		for(int i=0, len = chars.length; i<len; i++){
			int key;
			switch(i % 5){
			case 0: key = 13; break;
			case 1: key = 62; break;
			case 2: key = 80; break;
			case 3: key = 120; break;
			default: key = 14; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}

		return(new String(chars)).intern();
	}

	/**
	 * A one-character input gets one extra XOR with the same value as the fifth key entry. Empty
	 * or longer inputs pass through unchanged.
	 */
	private static char[] toCharArray(String s) {
		char[] chars = s.toCharArray();
		if(chars.length == 1)
			chars[0] ^= 14;
		return(chars);
	}


	private AppLog(){
		
	}
	
	public static int logInfo(String message){
		// When enabled, Log's return value is passed through; 0 means nothing was written.
		return enabled ? Log.i(TAG, message) : 0;
	}
	
	public static int logInfoWithError(String message, Throwable throwable){
		return enabled ? Log.i(TAG, message, throwable) : 0;
	}
	
	public static void setEnabled(boolean enabled){
		AppLog.enabled = enabled;
	}
	
	public static int logVerbose(String message){		
		return enabled ? Log.v(TAG, message) : 0;
	}
	
	public static int logWarningWithError(String message, Throwable throwable){
		return enabled ? Log.w(TAG, message, throwable) : 0;
	}
	
	public static int logError(String message){
		return enabled ? Log.e(TAG, message) : 0;
	}
	
	public static int logErrorWithError(String message, Throwable throwable){
		return enabled ? Log.e(TAG, message, throwable) : 0;
	}
	
	public static int logDebug(String message){
		return enabled ? Log.d(TAG, message) : 0;
	}
	
	public static int logVerboseWithError(String message, Throwable throwable){		
		return enabled ? Log.v(TAG, message, throwable) : 0;
	}
	
	public static int logWarning(String message){
		return enabled ? Log.w(TAG, message) : 0;
	}
	
	public static int logDebugWithError(String message, Throwable throwable){
		return enabled ? Log.d(TAG, message, throwable) : 0;
	}
}
