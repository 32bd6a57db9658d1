/*
 * Holds the code and message of a response read from JSON. parse may be called again on the same
 * instance, and each call first resets to code -1 and message "", so nothing carries over from an
 * earlier response.
 */
package com.media.RusTV.service;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseStatus {

    private int code;
    private String message;
    /**
     * Index 0 names the code field and index 1 names the message field.
     */
    private static final String[] keys = new String[]{decryptString(splitChars("")), decryptString(splitChars(""))};

    public ResponseStatus() {
        reset();
    }

    private void reset() {
        code = -1;
        message = "";
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void parse(JSONObject json) {
        reset();
        // A null object leaves the reset defaults in place.
        if(json != null)
        {
            if(json.has(keys[0]))
                try
                {
                    // getInt throws if the value cannot be read as a number; the code then stays
                    // -1 while the message is still parsed, because each field has its own try.
                    code = json.getInt(keys[0]);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
            if(json.has(keys[1]))
                try
                {
                    message = json.getString(keys[1]);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
        }
    }

    // Decodes an obfuscated string with a repeating five-value XOR key.
    private static String decryptString(char[] chars) {
        int i = chars.length;
        for(int j = 0; i > j; j++)
        {
            char c = chars[j];
            int key;
            // The key is chosen by position modulo 5, for example index 3 uses 113 and index 4
            // uses 39.
            switch(j % 5)
            {
                case 0:
                    key = 12;
                    break;

                case 1:
                    key = 106;
                    break;

                case 2:
                    key = 85;
                    break;

                case 3:
                    key = 113;
                    break;

                default:
                    key = 39;
                    break;
            }
            chars[j] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] splitChars(String s) {
        char[] chars = s.toCharArray();
        // A one-character input is XORed with 0x27 before decryptString XORs it again.
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ 0x27);
        return chars;
    }
}
