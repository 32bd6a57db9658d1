/*
 * Holds the groups, genres, languages and extras lists that parseJson fills from arrays in one
 * JSON response. parseJson only appends and never clears, so parsing twice without clearAll in
 * between gives duplicate entries. Whenever a non-null response is parsed, genres first gets a
 * new-films entry from AppUtils, ahead of the parsed genres. getLanguageId searches the languages
 * list by name. The getters return the live lists.
 */
package com.media.RusTV.service;

import com.media.RusTV.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelCatalog {
    /**
     * Each list grows only through parseJson and is emptied by clearAll; callers that change a
     * returned list change this catalog.
     */
    private  ArrayList<StatusMessage> genres;
    private  ArrayList<ChannelEntry> languages;
    private  ArrayList<ResponseStatus> groups;
    private  ArrayList<UserInfo> extras;

    /**
     * JSON array keys read by parseJson: index 3 for groups, 2 for genres, 1 for languages and 0
     * for extras.
     */
    private static final String[] strings = { decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask(""))};

    public ChannelCatalog()
    {
        this.genres = new ArrayList<StatusMessage>();
        this.languages = new ArrayList<ChannelEntry>();
        this.groups = new ArrayList<ResponseStatus>();
        this.extras = new ArrayList<UserInfo>();
    }

    // Decodes the obfuscated string constants.
    private static String decode(char[] chars)
    {
        // Each char is XORed with a mask chosen by its index modulo 5, so the mask pattern repeats
        // every five chars.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 66; break;
                case 1: mask = 109; break;
                case 2: mask = 3; break;
                case 3: mask = 49; break;
                default: mask = 76; break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private static char[] unmask(String text)
    {
        char[] chars = text.toCharArray();
        // Only one-char input is changed here; any other length passes to decode unchanged.
        if (chars.length == 1) {
            chars[0] ^= 0x4c;
        }
        return chars;
    }

    /**
     * Returns 0 when languages is empty, and the first entry's id when no name matches. For
     * example, with entries (5,"a") and (7,"b"), "b" gives 7 and "c" gives 5.
     */
    public int getLanguageId(String name)
    {
        boolean guard = Channel.guard;
        int res = 0;

        if ( languages.size() > 0 ) {
            res = languages.get(0).getId();
        }

        for ( ChannelEntry entry : languages) {

            // With guard set, only the first entry is checked, and the result is 1 or 0 for a name
            // match rather than an id.
            if (guard) {
                res = entry.getName().equals(name) ? 1 : 0;
                break;
            }

            if ( entry.getName().equals(name)) {
                res = entry.getId();
                break;
            }
        }
        return res;
    }

    public ArrayList<ChannelEntry> getLanguages()
    {
        return this.languages;
    }


    /**
     * Reads the four arrays in a fixed order: groups, genres, languages, extras. A null response
     * leaves every list untouched.
     */
    public void parseJson(JSONObject jsonResponse)
    {
        boolean guard = Channel.guard;

        if ( null != jsonResponse ) {

            JSONArray jsonGroups = null;
            // A missing or non-array key makes getJSONArray throw; the trace is printed and that
            // list gets nothing from this call.
            try { jsonGroups = jsonResponse.getJSONArray(strings[3]); } catch (JSONException jError) { jError.printStackTrace(); }

            if ( null != jsonGroups ) {
                for (int iGroup = 0; iGroup < jsonGroups.length(); iGroup++) {

                    ResponseStatus group = new ResponseStatus();
                    // An element that fails to parse is still added, holding whatever parse set
                    // before the failure.
                    try { group.parse(jsonGroups.getJSONObject(iGroup)); } catch (JSONException jError) { jError.printStackTrace(); }
                    groups.add(group);

                    if (guard) break;
                }
            }

            JSONArray jsonGenres = null;
            try { jsonGenres = jsonResponse.getJSONArray(strings[2]); } catch (JSONException jError) { jError.printStackTrace(); }

            // Added before the null check, so genres gets this entry even when the genres array is
            // missing.
            genres.add(new StatusMessage(AppUtils.VOD_NEW_FILMS, AppUtils.vodNewFilmsLabel));
            if( null != jsonGenres ) {
                for (int iGenre = 0; iGenre < jsonGenres.length(); iGenre++) {
                    StatusMessage genre = new StatusMessage();
                    try { genre.parse(jsonGenres.getJSONObject(iGenre)); } catch (JSONException jError) {jError.printStackTrace();}
                    genres.add(genre);

                    if (guard) break;
                }
            }

            JSONArray jsonLanguages = null;
            try { jsonLanguages = jsonResponse.getJSONArray(strings[1]); } catch (JSONException jError) { jError.printStackTrace(); }

            if (null != jsonLanguages ) {
                for (int iEntry = 0; iEntry < jsonLanguages.length(); iEntry++) {
                    ChannelEntry entry = new ChannelEntry();

                    try { entry.fromJson(jsonLanguages.getJSONObject(iEntry)); } catch (JSONException jError) { jError.printStackTrace();}
                    languages.add(entry);

                    // With guard set, at most the first element of each array is added.
                    if (guard) break;
                }
            }

            JSONArray jsonExtras = null;
            try { jsonExtras = jsonResponse.getJSONArray(strings[0]); } catch (JSONException jError) { jError.printStackTrace(); }

            if (null != jsonExtras ) {
                for (int iEntry = 0; iEntry < jsonExtras.length(); iEntry++) {
                    UserInfo entry = new UserInfo();

                    try { entry.parse(jsonExtras.getJSONObject(iEntry)); } catch (JSONException jError) { jError.printStackTrace();}
                    extras.add(entry);

                    if (guard) break;
                }
            }
        }
    }

    /**
     * Clears all four lists in place, so lists already handed out by the getters become empty too.
     */
    public void clearAll()
    {
        genres.clear();
        languages.clear();
        groups.clear();
        extras.clear();
    }

    public ArrayList<StatusMessage> getGenres() {
        return genres;
    }

    public ArrayList<ResponseStatus> getGroups() {
        return groups;
    }

    public ArrayList<UserInfo> getExtras() {
        return extras;
    }
}
