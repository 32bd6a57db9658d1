/*
 * Holds one channel group (number, title with optional override and label, color, and its
 * channels) and fills it from a JSON object in parseJson. parseJson reads each key only when it is
 * present and then rebuilds the channel list. It makes a Channel from each array entry, gives it
 * the group's color, keeps it only if AppUtils.containsQuality accepts its qualities for the app
 * context, and sorts the kept channels by number with ChannelComparator. getTitleOverride and
 * getDisplayName fall back to the plain title when their own field is empty. The JSON keys come
 * from the static strings table by position.
 */
package com.media.RusTV.service;

import android.graphics.Color;

import com.media.RusTV.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelCategory {
    private int color;
    private ArrayList<Channel> channels;
    private String label;
    private int number;
    private String title;
    private String titleOverride;

    public ChannelCategory() {
        reset();
    }

    /**
     * The copy shares the source's channel list object, since the list reference is assigned
     * rather than rebuilt. The label is taken from getDisplayName, so an empty source label
     * becomes the source title in the copy.
     */
    public ChannelCategory(ChannelCategory channelCategory) {
        reset();
        setNumber(channelCategory.getNumber());
        setTitle(channelCategory.getTitle());
        setTitleOverride(channelCategory.getTitleOverride());
        color = channelCategory.getColor();
        channels = channelCategory.getChannels();
        label = channelCategory.getDisplayName();
    }

    /**
     * Built once at class initialization; parseJson reads keys by index, so the order of entries
     * must stay fixed.
     */
    private static final String[] strings = new String[]{
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray(""))};

    /**
     * Label and titleOverride start as empty strings because getDisplayName and getTitleOverride
     * call equals on them.
     */
    private void reset() {
        setNumber(-1);
        setTitle("");
        setTitleOverride("");
        color = Color.BLACK;
        channels = new ArrayList<Channel>();
        label = "";
    }

    public ArrayList<Channel> getChannels() {
        return channels;
    }

    public void setNumber(int value) {
        number = value;
    }

    public void setLabel(String value) {
        label = value;
    }

    public void parseJson(JSONObject jsonChannelGroup) {
        if (jsonChannelGroup != null) {
            if (jsonChannelGroup.has(strings[5])) {
                try {
                    setTitle(jsonChannelGroup.getString(strings[5]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonChannelGroup.has(strings[2])) {
                try {
                    setLabel(jsonChannelGroup.getString(strings[2]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonChannelGroup.has(strings[3])) {
                try {
                    setTitleOverride(jsonChannelGroup.getString(strings[3]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonChannelGroup.has(strings[1])) {
                // This local shadows the field only inside this block; a read failure leaves it
                // empty and parseColor below then decides the result.
                String color = "";
                try {
                    color = jsonChannelGroup.getString(strings[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    this.color = Color.parseColor(color);
                } catch (IllegalArgumentException ignored) {
                    this.color = Color.BLACK;
                }
            }
            if (jsonChannelGroup.has(strings[4])) {
                try {
                    setNumber(jsonChannelGroup.getInt(strings[4]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONArray jsonChannels = null;
            if (jsonChannelGroup.has(strings[0])) {
                try {
                    jsonChannels = jsonChannelGroup.getJSONArray(strings[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Cleared even when the channel array is missing, so reparsing JSON without that key
            // leaves the category with no channels.
            channels.clear();

            ArrayList<Channel> sortableChannels = new ArrayList<Channel>();
            if (jsonChannels != null && jsonChannels.length() > 0) {
                for (int i = 0; i < jsonChannels.length(); i++) {
                    Channel channel = new Channel();
                    JSONObject jsonChannel = null;
                    try {
                        jsonChannel = jsonChannels.getJSONObject(i);
                        channel.fromJson(jsonChannel);
                        if (Channel.guard) break;
                    } catch (JSONException e) {
                        // A channel whose entry fails to parse is not skipped; it still gets the
                        // color and goes through the quality filter below.
                        e.printStackTrace();
                    }

                    // Here color is the field again, the group's parsed or default color, because
                    // the string local ended with its block.
                    channel.setColor(color);

                    if (AppUtils.containsQuality(channel.getQualities(), AppConfig.getInstance().getContext())) {
                        sortableChannels.add(channel);
                    }
                }
                // Ascending by channel number: entries numbered 7, 2, 5 end up as 2, 5, 7.
                Collections.sort(sortableChannels, new ChannelComparator(this));

                for (Channel sortedChannel : sortableChannels) {
                    this.channels.add(sortedChannel);
                    if (Channel.guard) break;
                }
            }
        }
    }

    public void setColor(int value) {
        color = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * With title "News" and override "", this returns "News"; with override "World", it returns
     * "World".
     */
    public String getTitleOverride() {
        return !titleOverride.equals("") ? titleOverride : title;
    }

    public void setTitleOverride(String value) {
        titleOverride = value;
    }

    public int getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return !label.equals("") ? label : title;
    }

    public int getNumber() {
        return number;
    }

    // Decodes an obfuscated string with a repeating five-value XOR key.
    private static String unscramble(char[] wrong) {
        for (int i = 0, charsCount = wrong.length; charsCount > i; i++) {
            wrong[i] ^= Integer.valueOf(i % 5 == 0 ? '\u001e'
                    : i % 5 == 1 ? 'L'
                    : i % 5 == 2 ? 'S'
                    : i % 5 == 3 ? 'i'
                    : '2').intValue();
        }
        return new String(wrong).intern();
    }

    private static char[] toCharArray(String arg) {
        char[] res = arg.toCharArray();

        // A one-character input gets one extra XOR before unscramble applies its per-position key.
        if (res.length == 1)
            res[0] ^= '2';
        return res;
    }
}
