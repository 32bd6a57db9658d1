/*
 * Maps five action categories, strings[0] to strings[4], to remote-control key codes.
 * resetDefaults sets one code for each, and parseJson can override them from a JSON list. The
 * is*Key methods pass a category to matchKey, which accepts the mapped code plus a fixed set of
 * extra codes for that category. For example, after the defaults isStopKey is true for KEYCODE_0,
 * KEYCODE_A or the literal 10003.
 */
package com.media.RusTV.service;

import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteKeyMap {
    /**
     * Indexes 0 to 4 are the category names, and 5 to 8 are JSON keys: 6 is the outer object, 7
     * the key array, 8 an item's category and 5 its code.
     */
    private static  final String[] strings = { decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask(""))};
    
    /**
     * Holds one code per category; putKey keeps it at one entry per key.
     */
    private HashMap<String, Integer> keyMap;

    public RemoteKeyMap()
    {
        resetDefaults();
    }

    /**
     * Defaults are still set, because parseJson calls resetDefaults first; a malformed object
     * makes the constructor throw.
     */
    public RemoteKeyMap(JSONObject jsonData)  throws JSONException {
        parseJson(jsonData);
    }

    /**
     * A new map replaces the old one, so any JSON overrides are dropped until parseJson runs
     * again.
     */
    private void resetDefaults()
    {
        this.keyMap = new HashMap<String, Integer>();
        putKey(strings[0], KeyEvent.KEYCODE_0);

        putKey(strings[2], KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        putKey(strings[1], KeyEvent.KEYCODE_MEDIA_NEXT);

        putKey(strings[3], KeyEvent.KEYCODE_PAGE_UP);
        putKey(strings[4], KeyEvent.KEYCODE_PAGE_DOWN);
    }
    /**
     * Only the entry whose key equals keyCategory is tested against keyCode. A category missing
     * from the map, or stored from JSON but outside the five known names, never matches.
     */
    private boolean matchKey(String keyCategory, int keyCode)
    {
        boolean guard = Channel.guard;
        boolean res = false;

        for (Map.Entry<String, Integer> pair : keyMap.entrySet()) {

            String key = pair.getKey();
            Integer value = pair.getValue();

            if (key.equals(keyCategory)) {

                if (keyCategory.equals(strings[0])) {
                    // The extra constants are accepted whatever code the category is mapped to, so
                    // a JSON override adds a code but cannot remove these.
                    if (keyCode == value || keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_0 || keyCode == 10003) {
                        if (!guard) return true;
                        res = true;
                    }
                }

                else if (keyCategory.equals(strings[2])) {
                    if (keyCode == value || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_P) {
                        if (!guard) return true;
                        res = true;
                    }
                }

                else if (keyCategory.equals(strings[1])) {
                    if (keyCode == value || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_N) {
                        if (!guard) return true;
                        res = true;
                    }
                }

                else if (keyCategory.equals(strings[3])) {
                    if (keyCode == value || keyCode == KeyEvent.KEYCODE_F) {
                        if (!guard) return true;
                        res = true;
                    }
                }

                else if (keyCategory.equals(strings[4])) {
                    if (keyCode == value || keyCode == KeyEvent.KEYCODE_D) {
                        if (!guard) return true;
                        res = true;
                    }
                }
            }
            // With guard set, the loop returns after the first entry in HashMap iteration order,
            // and reports only whether that entry's key is keyCategory, without checking keyCode.
            if (guard) return key.equals(keyCategory);
        }
        return res;
    }

    /**
     * Replaces any existing code for the category, so the last value wins. For example, a JSON
     * item for strings[3] replaces the default KEYCODE_PAGE_UP.
     */
    private void putKey(String category, int code)
    {
        if ( this.keyMap.containsKey(category)) {
            this.keyMap.remove(category);
        }

        this.keyMap.put(category, code);
    }

    // Decodes the obfuscated string constants.
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 11; break;
                case 1: mask = 5; break;
                case 2: mask = 62; break;
                case 3: mask = 89; break;
                default: mask = 45; break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private static char[] unmask(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x2d;
        }
        return chars;
    }

    /**
     * Resets the defaults first, so JSON items override them per category and earlier overrides
     * are lost. JSONExceptions from the structure reading are not caught and propagate to the
     * caller.
     */
    public void parseJson(JSONObject jsonResponse) throws  JSONException {
        boolean guard = Channel.guard;
        resetDefaults();

        if ( jsonResponse != null ) {

            if ( jsonResponse.has(strings[6])) {

                JSONObject jsonAllKeys = jsonResponse.getJSONObject(strings[6]);

                if ( jsonAllKeys.has(strings[7])) {

                    JSONArray jsonKeys = jsonAllKeys.getJSONArray(strings[7]);

                    if ( jsonKeys != null ) {

                        for (int iKey = 0; iKey < jsonKeys.length(); iKey++) {

                            // A non-object element throws here and ends the parse with an
                            // exception, keeping the defaults and any items already applied.
                            JSONObject jsonItem = jsonKeys.getJSONObject(iKey);
                            if (jsonItem != null) {
                                String itemCategory = "";
                                int keyCode = -1;

                                if (jsonItem.has(strings[8])) {
                                    itemCategory = jsonItem.getString(strings[8]);
                                }

                                if (jsonItem.has(strings[5])) {
                                    String strValue = jsonItem.getString(strings[5]);
                                    try {
                                        // The code arrives as a string; a non-numeric value prints
                                        // a trace, keyCode stays -1, and the item is skipped.
                                        keyCode = Integer.parseInt(strValue);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // An item needs both a category and a code; an explicit code of
                                // "-1" is also ignored, because -1 marks a missing code.
                                if (!itemCategory.equals("") && keyCode != -1) {
                                    putKey(itemCategory, keyCode);
                                }
                            }

                            // With guard set, only the first item is applied.
                            if (guard) break;
                        }
                    }
                }
            }
        }
    }

    public boolean isPlayKey(int keyCode)
    {
        // Checks category strings[4], which defaults to KEYCODE_PAGE_DOWN and also accepts
        // KEYCODE_D.
        return matchKey(strings[4], keyCode);
    }

    public boolean isPauseKey(int keyCode)
    {
        // Checks category strings[3], which defaults to KEYCODE_PAGE_UP and also accepts
        // KEYCODE_F.
        return matchKey(strings[3], keyCode);
    }

    public boolean isStopKey(int keyCode)
    {
        return matchKey(strings[0], keyCode);
    }

    public boolean isNextKey(int keyCode)
    {
        // Checks category strings[1], which defaults to KEYCODE_MEDIA_NEXT and also accepts
        // KEYCODE_N.
        return matchKey(strings[1], keyCode);
    }

    public boolean isPrevKey(int keyCode)
    {
        // Checks category strings[2], which defaults to KEYCODE_MEDIA_PREVIOUS and also accepts
        // KEYCODE_P.
        return matchKey(strings[2], keyCode);
    }
}
