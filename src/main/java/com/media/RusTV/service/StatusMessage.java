/*
 * Pairs an int id with a name, supplied directly through the constructor or setters, or read from
 * JSON by parse. parse resets to id -1 and name "" before reading, so fields missing from the
 * object keep those defaults.
 */
package com.media.RusTV.service;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusMessage {

    private int id;
    private String name;
    /**
     * Index 0 names the id field and index 1 names the name field.
     */
    private static final String[] keys = new String[]{decryptString(splitChars("")), decryptString(splitChars(""))};

    public StatusMessage() {
        reset();
    }

    /**
     * This constructor skips reset and stores the arguments exactly as given, including a null
     * name.
     */
    public StatusMessage(int id, String name) {
        this.id = id;
        this.name = name;
    }

    private void reset() {
        id = -1;
        name = "";
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void parse(JSONObject json) {
        reset();
        // With null JSON, parse still resets, so any values set earlier are cleared.
        if(json != null)
        {
            if(json.has(keys[0]))
                try
                {
                    // If the value cannot be read as an int, id stays -1 while the name is still
                    // read.
                    id = json.getInt(keys[0]);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
            if(json.has(keys[1]))
                try
                {
                    name = json.getString(keys[1]);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // Decodes an obfuscated string with a repeating five-value XOR key.
    private static String decryptString(char[] chars) {
        int i = chars.length;
        for(int j = 0; i > j; j++)
        {
            char c = chars[j];
            int key;
            // Key by position modulo 5: index 6 gives 6 % 5 = 1 and key 31.
            switch(j % 5)
            {
                case 0:
                    key = 123;
                    break;

                case 1:
                    key = 31;
                    break;

                case 2:
                    key = 55;
                    break;

                case 3:
                    key = 70;
                    break;

                default:
                    key = 30;
                    break;
            }
            chars[j] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] splitChars(String s) {
        char[] chars = s.toCharArray();
        // A one-character input is XORed with 0x1e before decryptString XORs it again.
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ 0x1e);
        return chars;
    }
}
