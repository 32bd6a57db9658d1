/*
 * Models one video list entry that is filled from a JSON object and passed between Android
 * components as a Parcelable. fromJson resets every field to its default and then copies each key
 * present in the JSON, looking up key names by index in the static jsonKeys array. An entry can
 * also act as a paging marker: markPreviousPage and markNextPage set status to a paging constant
 * and clear the url, and isPreviousPage and isNextPage test for those constants. writeToParcel and
 * the Parcel constructor must keep the same field order, and Android rebuilds instances through
 * CREATOR.
 */
package com.media.RusTV.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.media.RusTV.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Video implements Parcelable {

    /**
     * Android looks this field up by the exact name CREATOR when unparceling, so it must stay
     * public, static and named so.
     */
    @KeepMember
    public static final Creator<Video> CREATOR = new VideoCreator();

    /**
     * Indexes used by fromJson: 0 status, 1 index, 2 name, 3 icon, 4 watched, 5 title, 6 position,
     * 7 count, 8 url, 9 description, 10 poster, 11 group, 12 duration.
     */
    private static final String[] jsonKeys = initJsonKeys();

    // Decodes a key string with a cyclic five-value XOR
    private static String xorDecode(char[] encrypted) {
        // The key repeats every five characters; for example index 8 gives 8 % 5 = 3 and is XORed
        // with 0x0B.
        for (int i = 0; i < encrypted.length; i++) {
            int key = i % 5 == 0 ? 0x42 : i % 5 == 1 ? 0x54 : i % 5 == 2 ? 0x58 : i % 5 == 3 ? 0x0B : 0x2F;
            encrypted[i] ^= key;
        }
        return new String(encrypted).intern();
    }

    // Converts an encoded literal to characters, flipping the first one when it is shorter than two
    private static char[] toKeyChars(String encoded) {
        char[] chars = encoded.toCharArray();
        // Only a one-character literal gets this extra XOR with 0x2f, on top of the index-0 key
        // 0x42 that xorDecode applies later.
        if (chars.length == 1) {
            chars[0] ^= 0x2f;
        }
        return chars;
    }

    private static String[] initJsonKeys() {
        char[] k0 = toKeyChars("");
        char[] k1 = toKeyChars("");
        char[] k2 = toKeyChars("");
        char[] k3 = toKeyChars("");
        char[] k4 = toKeyChars("");
        char[] k5 = toKeyChars("");
        char[] k6 = toKeyChars("");
        char[] k7 = toKeyChars("");
        char[] k8 = toKeyChars("");
        char[] k9 = toKeyChars("");
        char[] k10 = toKeyChars("");
        char[] k11 = toKeyChars("");
        char[] k12 = toKeyChars("");

        // Decode and return array
        return new String[]{
                xorDecode(k0),
                xorDecode(k1),
                xorDecode(k2),
                xorDecode(k3),
                xorDecode(k4),
                xorDecode(k5),
                xorDecode(k6),
                xorDecode(k7),
                xorDecode(k8),
                xorDecode(k9),
                xorDecode(k10),
                xorDecode(k11),
                xorDecode(k12)
        };
    }

    private int count;
    private int status;
    private int duration;
    private int index;
    private int position;

    private String description;
    private String name;
    private String url;
    private String title;
    private String icon;
    private String poster;
    private String group;

    private boolean watched;

    public Video() {
        reset();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts values into the wrong fields.
     */
    @KeepMember
    public Video(Parcel source) {
        status = source.readInt();
        title = source.readString();
        description = source.readString();
        url = source.readString();
        count = source.readInt();
        duration = source.readInt();
        index = source.readInt();
        position = source.readInt();
        name = source.readString();
        icon = source.readString();
        poster = source.readString();
        group = source.readString();
        // watched travels as one byte, and any nonzero byte reads back as true.
        watched = source.readByte() != 0;
    }

    /**
     * Unset numbers are -1 for status, count, index and position, duration is 0, text fields are
     * empty strings and watched is false.
     */
    private void reset() {
        status = -1;
        title = "";
        description = "";
        url = "";
        count = -1;
        duration = 0;
        index = -1;
        name = "";
        icon = "";
        poster = "";
        group = "";
        position = -1;
        watched = false;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Starting from reset means a key that is absent or has the wrong type keeps its default
     * rather than a value from earlier use; a null json leaves every field at its default.
     */
    public void fromJson(JSONObject json) {

        reset();

        if (json != null) {

            // Each key is parsed on its own, so one bad value prints a stack trace and skips only
            // that field.
            if (json.has(jsonKeys[0])) {
                try {
                    status = json.getInt(jsonKeys[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[6])) {
                try {
                    position = json.getInt(jsonKeys[6]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[5])) {
                try {
                    title = json.getString(jsonKeys[5]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[1])) {
                try {
                    index = json.getInt(jsonKeys[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[2])) {
                try {
                    name = json.getString(jsonKeys[2]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[9])) {
                try {
                    description = json.getString(jsonKeys[9]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[12])) {
                try {
                    duration = json.getInt(jsonKeys[12]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[7])) {
                try {
                    count = json.getInt(jsonKeys[7]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[8])) {
                try {
                    url = json.getString(jsonKeys[8]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[3])) {
                try {
                    icon = json.getString(jsonKeys[3]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[10])) {
                try {
                    poster = json.getString(jsonKeys[10]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[11])) {
                try {
                    group = json.getString(jsonKeys[11]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (json.has(jsonKeys[4])) {
                try {
                    // watched is true only when the value is exactly 1; 0, 2 or any other integer
                    // gives false.
                    watched = json.getInt(jsonKeys[4]) == 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setWatched(boolean value) {
        watched = value;
    }

    public String getDisplayTitle() {
        return getTitle();
    }

    public boolean isPreviousPage() {
        return status == AppUtils.VOD_PREVIOUS_PAGE;
    }

    public int getStatus() {
        return status;
    }

    @Override
    @KeepMember
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public String getIcon() {
        return icon;
    }

    public int getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Turns the entry into a previous-page marker that isPreviousPage detects; the url is emptied
     * and other fields stay as they were.
     */
    public void markPreviousPage() {
        status = AppUtils.VOD_PREVIOUS_PAGE;
        url = "";
    }

    /**
     * Only an exact empty string counts as empty; a group made of spaces does not.
     */
    public boolean isGroupEmpty() {
        return group.equals("");
    }

    public String getPoster() {
        return poster;
    }

    public boolean getWatched() {
        return watched;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public boolean isNextPage() {
        return status == AppUtils.VOD_NEXT_PAGE;
    }

    public void markNextPage() {
        status = AppUtils.VOD_NEXT_PAGE;
        url = "";
    }

    public String getUrl() {
        return url;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them, with watched stored as a
     * single 1 or 0 byte.
     */
    @Override
    @KeepMember
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeInt(count);
        dest.writeInt(duration);
        dest.writeInt(index);
        dest.writeInt(position);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(poster);
        dest.writeString(group);
        dest.writeByte(watched ? (byte) 1 : (byte) 0);
    }
}
