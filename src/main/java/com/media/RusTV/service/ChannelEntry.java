/*
 * A language record, id plus name, read from a JSON object. fromJson resets first, so id -1 and an
 * empty name remain for any key that is absent.
 */
package com.media.RusTV.service;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelEntry {
    private int id;
    private String name;

    /**
     * JSON keys: index 1 is read as the int id, and index 0 as the string name.
     */
    private static final String[] strings = { decode(unmask("")), decode(unmask(""))};

    public ChannelEntry()
    {
        reset();
    }
    private void reset()
    {
        this.id = -1;
        this.name = "";
    }

    // Decodes the obfuscated string constants.
    private static String decode(char[] chars)
    {
        // Each char is XORed with a mask chosen by its index modulo 5, so the mask pattern repeats
        // every five chars.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 56; break;
                case 1: mask = 28; break;
                case 2: mask = 84; break;
                case 3: mask = 13; break;
                default: mask = 61; break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private static char[] unmask(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x3d;
        }
        return chars;
    }

    public int getId() {
        return id;
    }

    public void fromJson(JSONObject jsonData)
    {
        // Resetting first means reusing an instance never keeps values from an earlier object.
        reset();

        if ( jsonData != null ) {

            if ( jsonData.has(strings[1])) {

                // A key that is present but not convertible to int prints a trace, and id stays
                // -1.
                try { this.id = jsonData.getInt(strings[1]);}
                catch (JSONException jError) { jError.printStackTrace(); }
            }

            if ( jsonData.has(strings[0])) {

                // A failure here leaves the name empty without undoing an id already read.
                try { this.name = jsonData.getString(strings[0]);}
                catch (JSONException jError) { jError.printStackTrace(); }
            }
        }
    }

    public String getName() {
        return name;
    }
}
