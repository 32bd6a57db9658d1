/*
 * Holds a user's id, name and description read from JSON. Each call to parse resets to -1 and ""
 * first, and then reads each present field in its own try, so a bad value affects only its own
 * field.
 */
package com.media.RusTV.service;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private int id;
    private String name;
    private String description;
    /**
     * Three field names, in an order that differs from the fields: index 1 is id, 0 is name and 2
     * is description.
     */
    private static final String[] keys = new String[]{decryptString(splitChars("")), decryptString(splitChars("")), decryptString(splitChars(""))};

    public UserInfo() {
        reset();
    }

    private void reset() {
        id = -1;
        name = "";
        description = "";
    }

    public String getName() {
        return name;
    }

    public void parse(JSONObject json) {
        reset();
        // With null JSON the object stays at its reset defaults.
        if(json != null)
        {
            if(json.has(keys[1]))
                try
                {
                    // If this getInt fails, id stays -1 while the name and description are still
                    // read.
                    id = json.getInt(keys[1]);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
            if(json.has(keys[0]))
                try
                {
                    name = json.getString(keys[0]);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
            if(json.has(keys[2]))
                try
                {
                    description = json.getString(keys[2]);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
        }
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    // Decodes an obfuscated string with a repeating five-value XOR key.
    private static String decryptString(char[] chars) {
        int i = chars.length;
        for(int j = 0; i > j; j++)
        {
            char c = chars[j];
            int key;
            // Key by position modulo 5: index 0 uses 24 and index 5 wraps back to 24.
            switch(j % 5)
            {
                case 0:
                    key = 24;
                    break;

                case 1:
                    key = 101;
                    break;

                case 2:
                    key = 8;
                    break;

                case 3:
                    key = 25;
                    break;

                default:
                    key = 80;
                    break;
            }
            chars[j] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] splitChars(String s) {
        char[] chars = s.toCharArray();
        // A one-character input is XORed with 0x50 before decryptString XORs it again.
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ 0x50);
        return chars;
    }
}
