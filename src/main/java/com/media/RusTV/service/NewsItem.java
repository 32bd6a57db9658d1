/*
 * Holds one news entry with name, description, image, link and category strings, filled from a
 * JSON object. Five key names are built once into the static textKeys array when the class loads,
 * and the JSON constructor looks up each field by its index there. Every field starts as an empty
 * string, so any key missing from the JSON leaves that field empty rather than null.
 */
package com.media.RusTV.service;

import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsItem {

    // XOR decoder used for lightweight string obfuscation
    private static String xorDecode(char[] encoded) {
        // The key cycles every five characters: for example index 7 gives 7 % 5 = 2, so that
        // character is XORed with 110.
        for (int i = 0; i < encoded.length; i++) {
            int key = i % 5 == 0 ? 12 :
                    i % 5 == 1 ? 2 :
                            i % 5 == 2 ? 110 :
                                    i % 5 == 3 ? 108 :
                                            54;
            encoded[i] ^= key;
        }
        return new String(encoded).intern();
    }

    // Converts an encoded literal to characters, flipping the first one when it is shorter than two
    private static char[] toKeyChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x36;
        }
        return chars;
    }

    // Returns the decoded array of JSON keys
    private static String[] getTextKeys() {
        char[] k0 = toKeyChars("");
        char[] k1 = toKeyChars("");
        char[] k2 = toKeyChars("");
        char[] k3 = toKeyChars("");
        char[] k4 = toKeyChars("");

        return new String[]{
                xorDecode(k0),
                xorDecode(k1),
                xorDecode(k2),
                xorDecode(k3),
                xorDecode(k4)
        };
    }

    /**
     * Indexes used by the constructor: 3 name, 4 description, 0 image, 1 link, 2 category.
     */
    private static final String[] textKeys = getTextKeys();

    private String name;
    private String description;
    private String image;
    private String link;
    private String category;

    public NewsItem() {
        resetFields();
    }

    /**
     * Each inner handler rethrows a JSONException to the outer catch, which prints it and stops,
     * so fields after the failing one keep their empty defaults.
     */
    public NewsItem(JSONObject json) {
        resetFields();
        try {
            if (json.has(textKeys[3])) {
                name = json.getString(textKeys[3]);
            }

            try {
                if (json.has(textKeys[4])) {
                    // The text is parsed as HTML and flattened to plain text, so tags are dropped
                    // and entities become characters.
                    description = Html.fromHtml(json.getString(textKeys[4])).toString();
                }
            } catch (JSONException e) {
                throw (e);
            }

            try {
                if (json.has(textKeys[0])) {
                    image = json.getString(textKeys[0]);
                }
            } catch (JSONException e) {
                throw (e);
            }

            try {
                if (json.has(textKeys[1])) {
                    link = json.getString(textKeys[1]);
                }
            } catch (JSONException e) {
                throw (e);
            }

            try {
                if (json.has(textKeys[2])) {
                    category = json.getString(textKeys[2]);
                }
            } catch (JSONException e) {
                throw (e);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void resetFields() {
        image = "";
        name = "";
        link = "";
        description = "";
        category = "";
    }

    public String getLink() {
        return link;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
