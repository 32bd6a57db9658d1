/*
 * Parses one item object, found under key strings[5] of a response, into title, summary, icon, id
 * and a list of StreamSource entries. Options are parsed by ChannelOptions from the whole
 * response. Every parse starts from reset, so the new lists and defaults replace anything from an
 * earlier call. readJson is only an alias for parseJson.
 */
package com.media.RusTV.service;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelResponse {

    /**
     * JSON keys: 5 is the item object, 2 the title, 4 the summary, 1 the icon, 0 the int id and 3
     * the sources array.
     */
    private static final String[] strings = { decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask(""))};

    private ArrayList<StreamSource> items;
    private String title;
    private String summary;
    private String icon;
    private int id;
    private ChannelOptions config;
    private int index;

    public ChannelResponse()
    {
        reset();
    }

    /**
     * New list and options objects are created rather than cleared, so references taken from
     * earlier getter calls keep the old data.
     */
    private void reset()
    {
        this.title = "";
        this.summary = "";
        this.icon = "";
        this.id = -1;
        this.index = 0;

        this.items = new ArrayList<StreamSource>();
        this.config = new ChannelOptions();
    }

    // Decodes the obfuscated string constants.
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 122; break;
                case 1: mask = 15; break;
                case 2: mask = 61; break;
                case 3: mask = 126; break;
                default: mask = 56; break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private static char[] unmask(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x38;
        }
        return chars;
    }

    public ArrayList<StreamSource> getItems() {
        return items;
    }

    public void readJson(JSONObject jsonResponse) {
        parseJson(jsonResponse);
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
    /**
     * The response must not be null, because getJSONObject is called on it directly. If the item
     * object is missing, the trace is printed and every field keeps its reset default.
     */
    public void parseJson(JSONObject jsonResponse)
    {
        boolean debug = Channel.guard;
        reset();

        JSONObject jsonItem = null;

        try { jsonItem = jsonResponse.getJSONObject(strings[5]); } catch (JSONException jError) { jError.printStackTrace(); }

        if ( jsonItem != null ) {

            // Each field has its own try block, so one field of the wrong type does not stop the
            // fields after it.
            try { if ( jsonItem.has(strings[2])) this.title = jsonItem.getString(strings[2]); } catch (JSONException jError) { jError.printStackTrace(); }
            try { if ( jsonItem.has(strings[4])) this.summary = jsonItem.getString(strings[4]); } catch (JSONException jError) { jError.printStackTrace(); }
            try { if ( jsonItem.has(strings[1])) this.icon = jsonItem.getString(strings[1]); } catch (JSONException jError) { jError.printStackTrace(); }
            try { if ( jsonItem.has(strings[0])) this.id = jsonItem.getInt(strings[0]); } catch (JSONException jError) { jError.printStackTrace(); }

            // ChannelOptions reads the whole response, not just the item object.
            config.parseOptions(jsonResponse);

            JSONArray jsonSources = null;
            try { jsonSources = jsonItem.getJSONArray(strings[3]); } catch (JSONException jError) { jError.printStackTrace(); }

            if ( null != jsonSources ) {

                if ( jsonSources.length() > 0 ) {
                    for ( int iSrc = 0; iSrc < jsonSources.length(); iSrc++ ) {

                        StreamSource streamSrc = null;
                        // Unlike ChannelCatalog, a source that throws while it is built is left
                        // out, not added half-filled.
                        try { streamSrc = new StreamSource(jsonSources.getJSONObject(iSrc)); } catch (JSONException jError) { jError.printStackTrace(); }
                        if ( streamSrc != null ) {
                            items.add(streamSrc);
                        }

                        // With debug set, at most the first source is kept.
                        if (debug) break;
                    }
                }
            }
        }
    }
    public ChannelOptions getConfig() {
        return config;
    }

    public String getIcon() {
        return icon;
    }

    public String getSummary() {
        return summary;
    }
}
