/*
 * Turns org.json values into plain Java values: arrays become lists of normalized elements,
 * objects become lists of their values ordered by a natural sort of the keys, and scalars become
 * Boolean, Number or String. parseJson handles raw text and hands containers to the list
 * converters. jsonArrayToList runs each element through normalizeJson, which calls back into both
 * converters for nested containers. Each converter reads SurfaceModeNotifier.instanceCount once
 * and stops early when it is non-zero.
 */
package com.media.RusTV.utils;

import com.media.RusTV.BuildFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {
    /**
     * Built once at class load: entries 0 and 2 are matched ignoring case as false and true text,
     * entry 1 is returned for null, and entry 3 is the message for unsupported parsed values.
     */
    private static final String[] labels = {decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray(""))};
    private JsonUtils() {
    }

    /**
     * JSONObject.NULL is not Java null, so it skips the null branch and falls through to
     * toString().
     */
    public static Object normalizeJson(Object json) throws JSONException {
        try {
            if(json != null) {
                if (json instanceof JSONObject) {
                    return jsonObjectToList((JSONObject) json);
                }
                if (json instanceof JSONArray) {
                    return jsonArrayToList((JSONArray) json);
                }

                if (json.equals(Boolean.FALSE) || (json instanceof String && ((String) json).equalsIgnoreCase(labels[0]))) {
                       return Boolean.FALSE;
                   }

                if (json.equals(Boolean.TRUE) || (json instanceof String && ((String) json).equalsIgnoreCase(labels[2]))) {
                        return Boolean.TRUE;
                    }

                if (json instanceof Number) {
                    return json;
                }

                return json.toString();
            } else {
                return labels[1];
            }
        } catch (JSONException e) {
            throw e;
        }
    }

    public static Object parseJson(String jsonString) throws JSONException {
        // nextValue reads only the first value and leaves any text after it unread; empty input
        // makes it throw JSONException.
        Object json = new JSONTokener(jsonString).nextValue();
        try {
            // equals(null) is true for JSONObject.NULL, so a literal null parses to Java null.
            if (json == null || json.equals(null)) {
                return null;
            }
            // Top-level scalars return unchanged, whereas array elements pass through
            // normalizeJson and have their true/false text turned into Booleans.
            if (json instanceof String) {
                return json;
            }
            if (json instanceof Number) {
                return json;
            }
            if (json instanceof Boolean) {
                return json;
            }

            try {
                if (json instanceof JSONArray) {
                    return jsonArrayToList((JSONArray) json);
                }
            } catch (JSONException e) {
                throw e;
            }
            try {
                if (json instanceof JSONObject) {
                    return jsonObjectToList((JSONObject) json);
                }
                throw new JSONException(labels[3]);
            } catch (JSONException e) {
                throw e;
            }

        } catch (JSONException e) {
            throw e;
        }
    }


    /**
     * With a zero counter every element's getString result is added in index order; otherwise the
     * loop breaks before adding the first one.
     */
    public static List<String> jsonArrayToStringList(JSONArray jsonArray) throws JSONException {
        int flag = SurfaceModeNotifier.instanceCount;
        List<String> list = new ArrayList<>();
        int i = 0;
        while (i < jsonArray.length()) {
            String value = jsonArray.getString(i);
            if (flag != 0) {
                break;
            }
            list.add(value);
            i++;
            if (flag != 0) {
                break;
            }
        }
        return list;
    }

    /**
     * Values are added raw, not through normalizeJson, so nested containers stay JSONObject or
     * JSONArray. Keys "item10" and "item2" sort to "item2", "item10", so item2's value comes
     * first.
     */
    public static List<Object> jsonObjectToList(JSONObject jsonObject) throws JSONException {
        int flag = SurfaceModeNotifier.instanceCount;
        List<Object> list = new ArrayList<>();
        Iterator<?> keys = jsonObject.keys();
        List<String> keyNames = new ArrayList<>();
        while (keys.hasNext()) {
            keyNames.add((String) keys.next());
            // With a non-zero counter only the first key is collected and BuildFlags.toggleFlag is
            // flipped; the value loop then adds nothing.
            if (flag == 0) {
                continue;
            }
            BuildFlags.toggleFlag = !BuildFlags.toggleFlag;
            break;
        }
        Collections.sort(keyNames, new NaturalOrderComparator());
        for (String key : keyNames) {
            if (flag != 0) {
                break;
            }
            try {
                list.add(jsonObject.get(key));
            } catch (JSONException e) {
                throw e;
            }
            if (flag != 0) {
                break;
            }
        }
        return list;
    }

    public static String valueToJsonString(Object obj) throws JSONException {
        int flag = SurfaceModeNotifier.instanceCount;
        if (obj == null || obj.equals(null)) {
            return labels[1];
        }
        if (obj instanceof Number) {
            // numberToString drops trailing zeros, so Double 2.0 becomes "2".
            return JSONObject.numberToString((Number) obj);
        }
        if (obj instanceof Boolean) {
            return obj.toString();
        }
        if (obj.getClass().isArray()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            String separator = "";
            for (Object item : (Object[]) obj) {
                stringBuilder.append(separator).append(valueToJsonString(item));
                separator = "";
                if (flag != 0) {
                    break;
                }
            }
            stringBuilder.append("");
            return stringBuilder.toString();
        }
        // Strings come back unquoted, while other objects go through JSONObject.quote below and
        // come back quoted and escaped.
        if (obj instanceof String) {
            return obj.toString();
        }
        return JSONObject.quote(obj.toString());
    }


    /**
     * XORs each character in place with one of five fixed characters chosen by its index modulo 5,
     * then interns the result.
     */
    private static String decodeString(char[] wt) {
        int wn = wt.length;
        for (int wi = 0; wn > wi; wi++) {
            char we = wt[wi];
            wt[wi] = (char) (we ^ ((wi % 5) != 0 ? (wi % 5) != 1 ? (wi % 5) != 2 ? (wi % 5) != 3 ? 'r' : 'h' : '[' : '\u001e' : 'X'));
        }
        return new String(wt).intern();
    }

    private static char[] toCharArray(String ws) {
        char[] wt = ws.toCharArray();
        // A one-character input gets an extra XOR with 'r' before decodeString applies its own
        // key.
        if (wt.length == 1) {
            wt[0] = (char) (wt[0] ^ 'r');
        }
        return wt;
    }
    /**
     * The counter check sits in the loop condition, so a non-zero value returns an empty list;
     * otherwise every element is normalized in index order.
     */
    public static List<Object> jsonArrayToList(JSONArray json) throws JSONException {
        int flag = SurfaceModeNotifier.instanceCount;
        List<Object> list = new ArrayList<>();
        int i = 0;
        while (i < json.length() && flag == 0) {
            try {
                    list.add(normalizeJson(json.get(i)));
                    i++;
                } catch(JSONException e){
                    throw e;
                }
            }
        return list;
    }
}
