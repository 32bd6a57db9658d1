/*
 * Describes one stream option read from JSON: name, title, URL, and three integer fields, of which
 * level drives isDefault and isLowLevel. Numeric fields arrive as strings and are parsed with
 * Integer.decode. Each field is read in its own try, so a JSONException on one field leaves only
 * that field at its default.
 */
package com.media.RusTV.service;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamSource {

    private int maxValue;
    private String title;
    private String url;
    private int minValue;
    private int level;
    private String name;
    /**
     * Six field names: 0 title, 1 minValue, 2 url, 3 level, 4 maxValue, 5 name.
     */
    private static final String[] keys = new String[]{decryptString(splitChars("")),
            decryptString(splitChars("")), decryptString(splitChars("")),
            decryptString(splitChars("")), decryptString(splitChars("")), decryptString(splitChars(""))};

    public StreamSource(JSONObject json) {
        // Defaults are -1 for numbers and "" for strings, and they remain when a key is absent.
        maxValue = -1;
        level = -1;
        url = "";
        name = "";
        title = "";
        minValue = -1;
        try
        {
            if(json.has(keys[5]))
                name = json.getString(keys[5]);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            if(json.has(keys[1]))
                minValue = Integer.decode(json.getString(keys[1]));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            if(json.has(keys[4]))
                maxValue = Integer.decode(json.getString(keys[4]));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            if(json.has(keys[0]))
                title = json.getString(keys[0]);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            if(json.has(keys[2]))
                url = json.getString(keys[2]);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            if(json.has(keys[3]))
                level = Integer.decode(json.getString(keys[3]));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public boolean isDefault()
    {
        // Only level 0 counts as the default source.
        return level == 0;
    }

    public boolean isLowLevel() {
        // True for any level below 7, including -1 when the level key is absent.
        return level < 7;
    }

    public int getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }

    // Decodes an obfuscated string with a repeating five-value XOR key.
    private static String decryptString(char[] chars) {
        int i = chars.length;
        for(int j = 0; i > j; j++)
        {
            char c = chars[j];
            int key;
            // Key by position modulo 5: index 2 uses 123 and index 9 uses 68.
            switch(j % 5)
            {
                case 0:
                    key = 62;
                    break;

                case 1:
                    key = 127;
                    break;

                case 2:
                    key = 123;
                    break;

                case 3:
                    key = 89;
                    break;

                default:
                    key = 68;
                    break;
            }
            chars[j] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] splitChars(String s) {
        char[] chars = s.toCharArray();
        // A one-character input is XORed with 0x44 before decryptString XORs it again.
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ 0x44);
        return chars;
    }
}
