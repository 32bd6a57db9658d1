/*
 * Holds one category read from a JSON object: text fields, start and end time strings, icon and
 * image references, and a list of NewsItem entries built from a nested array. JSON field names
 * come from the static keys table, which is built once at class load by passing each literal
 * through splitChars and then decryptString. The JSON constructor first resets every field to an
 * empty value and then fills only the keys that are present, converting HTML to plain text in the
 * descriptions and the end time. More items can be appended later through addItem, and getItems
 * hands out that same list.
 */
package com.media.RusTV.service;

import android.text.Html;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category {

    private String id;
    private String title;
    private String description;
    private String fullDescription;
    private String shortDescription;
    private String startTime;
    private String endTime;
    private String icon;
    private String image;
    private ArrayList<NewsItem> items;
    private String url;
    private String label;
    /**
     * Eleven field names, used by index 0 to 10; each has/get pair in the constructor must use the
     * same index, for example keys[8] for title.
     */
    private static final String[] keys = new String[]{decryptString(splitChars("")), decryptString(splitChars("")), decryptString(splitChars("")),
            decryptString(splitChars("")), decryptString(splitChars("")), decryptString(splitChars("")), decryptString(splitChars("")), decryptString(splitChars("")),
            decryptString(splitChars("")), decryptString(splitChars("")), decryptString(splitChars(""))};

    public Category() {
        reset();
    }

    public Category(JSONObject json) {
        // Read once before parsing, so the whole item loop below sees a single value.
        boolean guard = Channel.guard;
        try {
            // reset runs first so that absent keys leave "" rather than null, and so that items is
            // an empty list the loop can add to.
            reset();
            if (json.has(keys[8])) {
                title = json.getString(keys[8]);
            }
            if (json.has(keys[5])) {
                // Html.fromHtml drops markup and decodes entities, so the getters return display
                // text.
                shortDescription = Html.fromHtml(json.getString(keys[5])).toString();
            }
            if(json.has(keys[3]))
            {
                fullDescription = Html.fromHtml(json.getString(keys[3])).toString();
            }
            if(json.has(keys[9]))
            {
                icon = json.getString(keys[9]);
            }
            if(json.has(keys[0]))
            {
                id = json.getString(keys[0]);
            }
            if(json.has(keys[2]))
            {
                endTime = Html.fromHtml(json.getString(keys[2])).toString();
            }
            if(json.has(keys[4]))
            {
                description = Html.fromHtml(json.getString(keys[4])).toString();
            }
            if(json.has(keys[7]))
            {
                url = json.getString(keys[7]);
            }
            if(json.has(keys[1]))
            {
                // Unlike endTime, startTime is stored exactly as received, with no HTML
                // conversion.
                startTime = json.getString(keys[1]);
            }
            if(json.has(keys[6]))
            {
                image = json.getString(keys[6]);
            }
            if(json.has(keys[10]))
            {
                JSONArray jsonArray = json.getJSONArray(keys[10]);
                for(int i = 0; i < jsonArray.length(); i++)
                {
                    // Each array element becomes its own NewsItem, added in array order.
                    items.add(new NewsItem(jsonArray.getJSONObject(i)));
                    // When Channel.guard is true the loop stops after the first element, so at
                    // most one NewsItem is added.
                    if(guard)
                        break;
                }

            }
        }
        catch(JSONException e)
        {
            // A JSONException, such as a present key holding the wrong type, skips all later
            // fields; fields set before it keep their values and the rest keep their reset
            // defaults.
            e.printStackTrace();
        }
    }

    /**
     * Gives every string "" and a fresh empty list, so no getter returns null after construction.
     */
    private void reset()
    {
        title = "";
        description = "";
        shortDescription = "";
        fullDescription = "";
        url = "";
        startTime = "";
        endTime = "";
        id = "";
        icon = "";
        image = "";
        label = "";
        items = new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Appends to the same list getItems returns, after any items the JSON constructor added.
     */
    public void addItem(NewsItem newsItem) {
        items.add(newsItem);
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the internal list itself, so changes made by the caller show in this Category.
     */
    public ArrayList<NewsItem> getItems() {
        return items;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    // Decodes an obfuscated string with a repeating five-value XOR key.
    private static String decryptString(char[] chars) {
        int i = chars.length;
        for(int j = 0; i > j; j++)
        {
            char c = chars[j];
            int key;
            // The key depends on position modulo 5: index 7 gives 7 % 5 = 2 and key 26, while
            // index 5 wraps back to key 11.
            switch(j % 5)
            {
                case 0:
                    key = 11;
                    break;

                case 1:
                    key = 7;
                    break;

                case 2:
                    key = 26;
                    break;

                case 3:
                    key = 34;
                    break;

                default:
                    key = 73;
                    break;
            }
            // XOR is applied in place, so the array passed in is overwritten with the result.
            chars[j] = (char)(c ^ key);
        }

        // intern returns the shared canonical String, so equal results are the same instance.
        return (new String(chars)).intern();
    }

    private static char[] splitChars(String s) {
        char[] chars = s.toCharArray();
        // A one-character input has its char XORed with 0x49 here, and decryptString then XORs it
        // again with the index 0 key.
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ 0x49);
        return chars;
    }
}
