/*
 * Keeps one shared list of id entries, each tagged with a category type, reached through the
 * lazily created singleton from getInstance. addFavorite, removeFavorite and isFavorite work on
 * single ids. setFavorites replaces all entries of one type from a string of tokens, and
 * getFavoriteIds turns one type's entries back into a URL-encoded string. Each entry is a
 * TvCategory or a VodCategory, chosen by the value that MediaTypeIndexMap gives for the type's
 * ordinal.
 */
package com.media.RusTV;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class TrackOverrides {
    /**
     * Singleton instance, created on the first getInstance call.
     */
    private static TrackOverrides instance = null;
    /**
     * Charset name passed to URLEncoder.encode; the static block at the end of the class produces
     * it.
     */
    private static final String CHARSET_NAME;
    /**
     * Entries of all types, in insertion order. addFavorite keeps out repeats of the same type and
     * id, but setFavorites adds one entry per valid token, so repeated tokens give repeated
     * entries.
     */
    private ArrayList<TrackEntry> entries;

    private TrackOverrides() {
        this.entries = new ArrayList<>();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TrackOverrides getInstance() {
        try {
            if (instance == null) {
                instance = new TrackOverrides();
            }
            return instance;
        } catch (NumberFormatException e) {
            throw e;
        }
    }

    /**
     * Collects the ids of entries with the given type, skipping null entries and id -1. It joins
     * them with TextUtils.join and URL-encodes the result with CHARSET_NAME. When no id matches,
     * it returns an empty string; the same happens after printing the stack trace of an
     * UnsupportedEncodingException.
     */
    public String getFavoriteIds(CategoryType type) {
        int flag = ChannelsActivity.controlFlag;
        ArrayList<String> ids = new ArrayList<>();
        int i = 0;
        while (true) {
            if (i >= this.entries.size()) {
                break;
            }
            TrackEntry trackEntry = this.entries.get(i);
            // A nonzero controlFlag ends the scan before the first entry is examined.
            if (flag != 0) {
                break;
            }
            if (trackEntry != null) {
                if (trackEntry.getType() == type && trackEntry.getId() != -1) {
                    ids.add(Integer.toString(trackEntry.getId()));
                }
            }
            i++;
            if (flag != 0) {
                break;
            }
        }
        String empty = "";
        if (ids.size() <= 0) {
            return empty;
        }
        try {
            return URLEncoder.encode(TextUtils.join(empty, ids), CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return empty;
        }
    }

    /**
     * First removes the entries of the given type, then adds one entry for each token that parses
     * as an integer other than -1. Example: a token "x" fails to parse and leaves id at -1, so it
     * is skipped, exactly like a literal "-1".
     */
    public void setFavorites(String ids, CategoryType type) {
        int flag = ChannelsActivity.controlFlag;
        Iterator<TrackEntry> it = this.entries.iterator();
        while (it.hasNext()) {
            if (it.next().getType() == type) {
                it.remove();
                if (flag != 0) {
                    break;
                }
            }
        }
        StringTokenizer stringTokenizer = new StringTokenizer(ids, "");
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            int id = -1;
            try {
                id = Integer.parseInt(token);
            } catch (NumberFormatException unused) {
            }
            if (id == -1) {
                if (flag == 0) {
                    continue;
                }
            } else {
                try {
                    // A mapped value of 1 adds a TvCategory entry and 2 adds a VodCategory entry;
                    // any other value adds nothing.
                    switch (MediaTypeIndexMap.ordinals[type.ordinal()]) {
                        case 1:
                            this.entries.add(new TvCategory(this, id));
                            if (flag == 0) {
                                break;
                            }
                            // falls through when the flag is set
                        case 2:
                            this.entries.add(new VodCategory(this, id));
                            break;
                        default:
                            break;
                    }
                } catch (NumberFormatException e) {
                    throw e;
                }
            }
            if (flag != 0) {
                return;
            }
        }
    }

    /**
     * Linear search for an entry matching both the type and the id, skipping nulls; an empty list
     * gives false.
     */
    public boolean isFavorite(int id, CategoryType type) {
        int flag = ChannelsActivity.controlFlag;
        int i = 0;
        boolean found = false;
        while (i < this.entries.size()) {
            TrackEntry trackEntry = this.entries.get(i);
            if (trackEntry != null) {
                try {
                    if (trackEntry.getType() == type && trackEntry.getId() == id) {
                        found = true;
                        if (flag == 0) {
                            break;
                        }
                    }
                } catch (NumberFormatException e) {
                    throw e;
                }
            }
            i++;
            if (flag != 0) {
                break;
            }
        }
        return found;
    }

    /**
     * Adds an entry only when isFavorite finds no match, so a repeat is ignored. Returns true
     * whether or not anything was added.
     */
    public boolean addFavorite(int id, CategoryType type) {
        try {
            if (!isFavorite(id, type)) {
                switch (MediaTypeIndexMap.ordinals[type.ordinal()]) {
                    case 1:
                        this.entries.add(new TvCategory(this, id));
                        if (ChannelsActivity.controlFlag == 0) {
                            break;
                        }
                        // falls through when the flag is set
                    case 2:
                        this.entries.add(new VodCategory(this, id));
                        break;
                }
            }
            return true;
        } catch (NumberFormatException e) {
            throw e;
        }
    }

    /**
     * Removes the first entry matching both type and id and returns at once, so only one copy
     * goes; when nothing matches, the list is unchanged.
     */
    public void removeFavorite(int id, CategoryType type) {
        int flag = ChannelsActivity.controlFlag;
        for (int i = 0; i < this.entries.size(); i++) {
            TrackEntry trackEntry = this.entries.get(i);
            if (trackEntry != null) {
                try {
                    if (trackEntry.getType() == type && trackEntry.getId() == id) {
                        this.entries.remove(i);
                        if (flag == 0) {
                            return;
                        }
                    }
                } catch (NumberFormatException e) {
                    throw e;
                }
            }
            if (flag != 0) {
                return;
            }
        }
    }

    // Decodes the charset name used for URL encoding
    static {
        // stringToChars first handles the single-character case. Then each character is XORed with
        // 114, 31, 73, 127 or 36, chosen by its index modulo 5, before interning.
        char[] c = stringToChars("");
        int i = 0;
        while (c.length > i) {
            char c2 = c[i];
            int i2;
            switch (i % 5) {
                case 0:
                    i2 = 114;
                    break;
                case 1:
                    i2 = 31;
                    break;
                case 2:
                    i2 = 73;
                    break;
                case 3:
                    i2 = 127;
                    break;
                default:
                    i2 = 36;
                    break;
            }
            c[i] = (char) (c2 ^ i2);
            i++;
        }
        CHARSET_NAME = new String(c).intern();
    }

    /**
     * Returns the string's characters, XORing a lone character with '$'; arrays of any other
     * length are returned unchanged.
     */
    private static char[] stringToChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ '$');
        }
        return charArray;
    }
}
