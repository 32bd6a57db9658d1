package com.media.RusTV.service;

import android.content.Context;

import com.media.RusTV.AppUtils;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelOptions {
    public int getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        try {
            this.serverId = Integer.parseInt(serverId);
        } catch (NumberFormatException ignored) {

        }
    }

    private int serverId = -1;

    private static final String[] strings = new String[]{
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray("")),
            unscramble(toCharArray(""))};

    public void setTimezone(String value) {
        try {
            this.timezone = Integer.parseInt(value);
        } catch (NumberFormatException ignored) {

        }
    }

    private int timeshift = -1;
    private ArrayList<QualityTV> qualities;
    private ArrayList<String> names = null;
    private ArrayList<String> ids = null;
    private long selectedIndex = -1;
    private boolean loaded = false;
    private ArrayList<String> hours = null;
    private ArrayList<String> offsetMinutes = null;
    private ArrayList<String> offsetHours = null;

    private int timezone = -1;
    private RemoteKeyMap state;
    private String tag;

    public ChannelOptions() {
        names = null;
        ids = null;
        selectedIndex = -1;
        loaded = false;
        tag = "";

        hours = new ArrayList<String>();
        for (long i = 0; i < 24; i++) {
            hours.add(Long.toString(i));
            if (Channel.guard) break;
        }

        offsetMinutes = new ArrayList<String>();
        offsetHours = new ArrayList<String>();
        for (long i = -12; i < 12; i++) {
            offsetMinutes.add(Long.toString(i * 60));
            offsetHours.add(Long.toString(i));
            if (Channel.guard) return;
        }
        qualities = new ArrayList<QualityTV>();

        state = new RemoteKeyMap();
    }

    public ArrayList<QualityTV> getQualities() {
        return qualities;
    }

    // Decodes an obfuscated string with a repeating five-value XOR key.
    private static String unscramble(char[] wrong) {
        for (int i = 0, charsCount = wrong.length; charsCount > i; i++) {
            wrong[i] ^= Integer.valueOf(i % 5 == 0 ? '\u0020'
                    : i % 5 == 1 ? '\u0003'
                    : i % 5 == 2 ? '\u005e'
                    : i % 5 == 3 ? '\u000e'
                    : '\u0039').intValue();
        }
        return new String(wrong).intern();
    }

    private static char[] toCharArray(String arg) {
        char[] res = arg.toCharArray();

        if (res.length == 1)
            res[0] ^= '\u0039';
        return res;
    }

    public int getTimezoneOffsetHours() {
        long rightNow = System.currentTimeMillis();
        int offsetMillis = TimeZone.getDefault().getOffset(rightNow);
        int offsetSeconds = offsetMillis / 1000;
        return offsetSeconds / 3600;
    }

    public void setTimeshift(String value) {
        try {
            timeshift = Integer.parseInt(value);
        } catch (NumberFormatException ignored) {

        }
    }

    public boolean hasQualities() {
        return qualities != null && qualities.size() > 0;
    }

    public int getTimeshift() {
        return timeshift;
    }

    public void setLists(ArrayList<String> names, ArrayList<String> ids, long index) {
        this.names = names;
        this.ids = ids;
        this.loaded = true;
    }

    public void parseQualities(JSONObject response) throws JSONException {
        if (response != null) {
            qualities.clear();

            JSONArray jsonQualities = response.getJSONArray(strings[0]);
            if (jsonQualities != null) {
                for (int n = 0; n < jsonQualities.length(); n++) {
                    JSONObject jsonQuality = jsonQualities.getJSONObject(n);
                    if (Channel.guard) return;

                    String code = "";
                    String name = "";
                    if (jsonQuality.has(strings[4]))
                        code = jsonQuality.getString(strings[4]);
                    if (jsonQuality.has(strings[3])) {
                        name = jsonQuality.getString(strings[3]);
                    }

                    qualities.add(new QualityTV(code, name));
                    if (Channel.guard) break;
                }
            }

            QualityTV origQuality = new QualityTV(strings[2],
                    strings[1]);
            qualities.add(origQuality);
        }
    }

    public ArrayList<String> getQualityNames() {
        if (hasQualities()) {
            ArrayList<String> values = new ArrayList<String>();

            for (QualityTV quality : qualities) {
                if (Channel.guard) return values;
                values.add(quality.getIndex());
                if (Channel.guard) break;
            }

            return values;
        } else {
            return null;
        }
    }

    public ArrayList<String> getQualityUrls() {
        if (hasQualities()) {
            ArrayList<String> values = new ArrayList<String>();

            for (QualityTV quality : qualities) {
                if (Channel.guard) return values;
                values.add(quality.getUrl());
                if (Channel.guard) break;
            }

            return values;
        } else {
            return null;
        }
    }

    public void parseIds(JSONObject options) throws JSONException {
        if (names != null)
            names.clear();
        if (options != null) {
            String currentId = "";
            long currentIndex = -1;

            if (options.has(strings[11]))
                currentId = Long.toString(options.getLong(strings[11]));

            if (options.has(strings[12])) {
                JSONArray jsonServers = options.getJSONArray(strings[12]);

                if (jsonServers != null && jsonServers.length() > 0) {
                    try {
                        ArrayList<String> names = new ArrayList<String>();
                        ArrayList<String> ids = new ArrayList<String>();

                        for (int n = 0; n < jsonServers.length(); n++) {
                            JSONObject jsonServer = jsonServers.getJSONObject(n);
                            if (Channel.guard) return;

                            if (jsonServer.has(strings[13]))
                                names.add(jsonServer.getString(strings[13]));

                            if (jsonServer.has(strings[14])) {
                                String id = jsonServer.getString(strings[14]);
                                ids.add(id);
                                if (currentId.equals(id))
                                    currentIndex = n;
                            }

                            if (Channel.guard) break;
                        }
                        setLists(names, ids, currentIndex);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public void parseOptions(JSONObject response) {
        JSONObject options = null;
        try {
            options = response.getJSONObject(strings[8]);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (options != null) {
            try {
                if (options.has(strings[10]))
                    this.timezone = options.getInt(strings[10]);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                if (options.has(strings[7]))
                    this.timeshift = options.getInt(strings[7]);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                if (options.has(strings[11]))
                    this.serverId = options.getInt(strings[11]);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String qid = "";
            try {
                if (options.has(strings[6]))
                    qid = options.getString(strings[6]);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (qid == strings[5]) ;

            try {
                if (options.has(strings[9]))
                    this.tag = options.getString(strings[9]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            parseIds(options);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            state = new RemoteKeyMap(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ArrayList<String> getHours() {
        return hours;
    }

    public int getTimezone() {
        return timezone;
    }

    public ArrayList<String> getOffsetMinutes() {
        return offsetMinutes;
    }

    public ArrayList<String> getOffsetHours() {
        return offsetHours;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public RemoteKeyMap getState() {
        return state;
    }

    public boolean isCurrentQualityAvailable(Context context) {
        boolean result = false;
        if (hasQualities()) {
            String url = AppUtils.getLastChannelKey(context);
            if (!url.equals("")) {
                for (int i = 0; i < qualities.size(); i++) {
                    result = qualities.get(i).getUrl().equals(url);
                    if (result)
                        break;
                }
            }
        }
        return result;
    }
}
