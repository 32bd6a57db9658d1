/*
 * Holds the session and account state for a TV and video-on-demand service and turns user actions
 * into HTTP requests. Each request method fills a template from encodedStrings with the platform
 * value, appKey and, in most methods, the device-id/token parameters. It then starts a
 * JsonFetchTask tagged with a RequestType and hands it the current cookie store. Replies come back
 * through handleResponse, which saves the cookies and server time, sends the JSON by request type
 * to the ChannelRepository or the ChannelResponse settings, and reports success or failure to the
 * registered ItemActivationListener. setListener must be called before any reply arrives, and one
 * lazily created instance is shared through getInstance.
 */
package com.media.RusTV.service;

import android.content.Context;
import android.text.TextUtils;

import com.media.RusTV.AppUtils;
import com.media.RusTV.ChannelData;
import com.media.RusTV.EpgProgram;
import com.media.RusTV.ItemActivationListener;
import com.media.RusTV.CategoryType;
import com.media.RusTV.R;
import com.media.RusTV.RequestType;
import com.media.RusTV.TrackOverrides;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.client.CookieStore;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the ServiceHandler contract: attach, setListener, credentials, login, account info
 * and readiness, plus the service-specific request builders below.
 */
public class AppConfig implements ServiceHandler {

    /**
     * Session token sent in every getBaseParams string; it stays empty until parseSessionResponse
     * finds it in a reply.
     */
    private String token = "";
    /**
     * Works because static fields are set up when the class loads, before any instance exists, so
     * encodedStrings is already filled here; index 23 is also the key parseSessionResponse reads
     * the token from.
     */
    private String deviceId = encodedStrings[23];
    /**
     * Set by requestChangeParentCode and cleared again by every reply that handleResponse
     * processes, including null ones.
     */
    private String parentCode = "";
    private String username = "";
    private String password = "";
    /**
     * Integer timeshift read only by getTimeshiftFormatted and getTimeshift; requests send the
     * separate value kept in settings.getConfig().
     */
    private int timeshift = 0;
    /**
     * Replaced by the task's cookies on every reply and passed to each new request; null makes
     * isReady report false, and case 3 of handleResponse sets it back to null.
     */
    private CookieStore cookieStore = null;
    private String serverUrl = "";
    private long serverTime = 0;
    private String cachedData = "";
    private Context context = null;
    private ItemActivationListener callback = null;
    /**
     * Receives parsed data, the current request status and error details, and is the object handed
     * to the listener callbacks.
     */
    private ChannelRepository parser = new ChannelRepository();
    /**
     * Group list that getChannels flattens; each group supplies a title and its own channel list.
     */
    private ArrayList<ChannelCategory> channelGroups = new ArrayList<>();
    private boolean vodEnabled = true;
    private boolean parentalEnabled = true;
    private boolean channelsChanged = false;
    /**
     * Maps channel id to short name; filled by addChannel and searched by getChannelName.
     */
    private HashMap<Integer, String> channelNames = new HashMap<>();
    /**
     * Service settings: parseJson and readJson fill it from replies, and its getConfig() supplies
     * timeshift, server, language, timezone and quality values for requests.
     */
    private ChannelResponse settings = new ChannelResponse();
    /**
     * Shared instance, created on the first call to getInstance.
     */
    private static AppConfig instance = null;

    /**
     * Request templates and JSON keys, addressed only by index and each passed through decrypt
     * when the class loads. Index 0 formats deviceId and token, 45 is the server-time key, 47
     * marks an error object, and 48 and 49 are read from inside that error object.
     */
    private static final String[] encodedStrings = {
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars("")),
            decrypt(toKeyChars(""))
    };


    /**
     * XORs each char in place with a key that repeats every five positions, then returns the
     * result as an interned String. For example, position 7 gives 7 % 5 = 2 and uses 104, and
     * position 10 starts the cycle again with 89. The caller's array is changed in place, which is
     * why each entry gets a fresh array from toKeyChars.
     */
    private static String decrypt(char[] c) {
        for (int i = 0, j = c.length; j > i; ++i) {
            char d;
            switch (i % 5) {
            case 0:
                d = 89;
                break;
            case 1:
                d = 22;
                break;
            case 2:
                d = 104;
                break;
            case 3:
                d = 72;
                break;
            default:
                d = 43;
            }
            c[i] ^= d;
        }
        return new String(c).intern();
    }

    /**
     * Returns the string's chars. A one-char string has that char XORed with 43 first, so together
     * with decrypt's position-0 key it is XORed twice; longer strings pass through unchanged.
     */
    private static char[] toKeyChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 43;
        return chars;
    }

    /**
     * Flattens all groups into one list in group order and stamps each channel with its group's
     * title through setCategory, which changes the shared Channel objects themselves.
     */
    public ArrayList<Channel> getChannels() {
        ArrayList<Channel> res = new ArrayList<Channel>();
        for (int i = 0; i < channelGroups.size(); i++) {
            ArrayList<Channel> group = channelGroups.get(i).getChannels();
            // When Channel.guard is set, the first group's own list is returned unchanged and
            // unstamped instead of a combined copy.
            if (Channel.guard)
                return group;

            for (int j = 0; j < group.size(); j++) {
                Channel channel = group.get(j);
                channel.setCategory(channelGroups.get(i).getTitle());
                res.add(channel);
                if (Channel.guard)
                    return res;
            }
            if (Channel.guard)
                break;
        }
        return res;
    }

    public ChannelResponse getSettings() {
        return settings;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public ChannelData getChannelData() {
        return ChannelData.Service1;
    }

    public String getToken() {
        return token;
    }

    /**
     * Linear scan over the map rather than a direct get; returns the empty string when no entry
     * matches.
     */
    public String getChannelName(int channelId) {
        String channelName = "";
        for (Map.Entry<Integer, String> item: channelNames.entrySet()) {
            // The Integer key is unboxed to int for this comparison, so ids are compared by value,
            // not by object identity.
            if (item.getKey() == channelId) {
                channelName = item.getValue();
                if (!Channel.guard) {
                    return channelName;
                }
            }
            if (Channel.guard) break;
        }
        return channelName;
    }

    /**
     * Single entry point for every JsonFetchTask reply. It always returns null, and reports
     * through the listener with onItemActivated when the reply has no error object, or
     * onItemDeactivated when the reply is null or carries one.
     */
    public JSONObject handleResponse(JsonFetchTask task, JSONObject response) throws InterruptedException, JSONException {

        // Cookies are taken from the task before any check, so even failed or error replies
        // replace the stored session cookies.
        cookieStore = task.getCookies();
        RequestType requestType = task.getMode();

        // Status is set first so the listener can tell which request each callback belongs to.
        parser.setStatus(requestType);

        // A missing reply counts as a failure. The listener is told at once, and error code and
        // message are not reset on this path.
        if (response == null) {
            parentCode = "";
            parser.setFailed(true);
            callback.onItemDeactivated(parser);
            return null;
        }
        // Server time is optional; a bad value is printed and ignored so the rest of the reply is
        // still processed.
        try {
            if (response.has(encodedStrings[45]))
                setServerTime(response.getInt(encodedStrings[45]));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only replies without the error key are parsed into the repository or settings.
        if (!response.has(encodedStrings[47])) {
            // RequestTypeOrdinals.ordinalCodes turns the enum ordinal into a case number. Each
            // case ends with a break while Channel.guard is false; when it is true, control falls
            // into the following cases too.
            switch (RequestTypeOrdinals.ordinalCodes[requestType.ordinal()]) {
                case 1:
                    parseSessionResponse(response);

                    if (!Channel.guard) break;
                case 2:
                    applySettings(response);

                    if (!Channel.guard) break;
                case 3:
                    // Clears the cookies stored just above, so isReady reports false after this
                    // request type.
                    cookieStore = null;

                    if (!Channel.guard) break;
                case 4:
                case 5:
                case 6:
                    parser.parseChannelGroups(response);

                    if (!Channel.guard) break;
                case 7:
                case 8:
                case 9:
                case 10:
                    parser.parseUrl(response);

                    if (!Channel.guard) break;
                case 11:
                case 12:
                case 13:
                    parser.parsePrograms(response);

                    if (!Channel.guard) break;
                case 14:
                    parser.parseChannels(response);

                    if (!Channel.guard) break;
                case 15:
                    parser.parseSections(response);

                    if (!Channel.guard) break;
                case 16:
                    parser.parseVideos(response);

                    if (!Channel.guard) break;
                case 17:
                    parser.parseRecommended(response);

                    if (!Channel.guard) break;
                case 18:
                    parser.parseStreamUrl(response);

                    if (!Channel.guard) break;
                case 19:
                    parser.saveTvKey(response);

                    if (!Channel.guard) break;
                case 20:
                    parser.parseFavorites(response);

                    if (!Channel.guard) break;
                // Case 21 parses nothing.
                case 21:
                    if (!Channel.guard) break;
                case 22:
                    // Quality data goes into the settings config instead of the repository.
                    settings.getConfig().parseQualities(response);

                    if (!Channel.guard) break;
                case 23:
                case 24:
                    parser.saveVodKey(response);
                    break;
                default:
                    break;
            }
        }

        // Shared reset for every non-null reply: the failed flag follows the presence of the error
        // key, and error code and message start empty.
        parentCode = "";
        parser.setFailed(response.has(encodedStrings[47]));
        parser.setErrorCode("");
        parser.setMessage("");

        // Success path: no error object, so the listener is told the item was activated.
        if (!response.has(encodedStrings[47])) {
            if (response.has(encodedStrings[46])) {
            }
            callback.onItemActivated(parser);
            return null;
        }

        // Error path. getJSONObject throws JSONException if the error value is not an object, and
        // that exception propagates to the caller without any callback.
        JSONObject error = response.getJSONObject(encodedStrings[47]);
        if (error != null) {
            try {
                // Error code and message are each optional inside the error object; a type
                // mismatch is rethrown rather than ignored.
                if (error.has(encodedStrings[49]))
                    parser.setErrorCode(error.getString(encodedStrings[49]));
            } catch (JSONException e) { throw e; }
        }

        try {
            if (error.has(encodedStrings[48]))
                parser.setMessage(error.getString(encodedStrings[48]));
        } catch (JSONException e) {
            throw e;
        }

        // The listener hears about the failure only after the code and message have been copied
        // into the parser.
        callback.onItemDeactivated(parser);

        return null;
    }

    /**
     * Types other than GROUP_VOD are passed to requestVodGenre with the same page; GROUP_VOD
     * fetches the movie catalog data without a page.
     */
    public void requestMoviesData(int type, int page) {
        if (type != AppUtils.GROUP_VOD) {
            requestVodGenre(type, page);
        }
        else {
            String request = String.format(encodedStrings[9], getPlatform(), appKey, getBaseParams());
            new JsonFetchTask(this, RequestType.VOD_GET_MOVIES_DATA, request).runWithCookies(cookieStore);
        }
    }

    /**
     * Builds a query suffix, then one VOD_MOVIES_GENRE request. The labeled block lets each
     * special branch skip the generic group-id parameter at the end.
     */
    public void requestVodList(int groupId, int page, String queryText) {
        String query = "";
        try {
            params: {
                // Search path: page size 50, the URL-encoded query text, and a page parameter only
                // when page is not -1.
                if (groupId == AppUtils.VOD_SEARCH) {
                    String encodedQuery = "";
                    try {
                        // If encoding fails, encodedQuery stays empty and the search is still
                        // sent.
                        encodedQuery = URLEncoder.encode(queryText, encodedStrings[5]);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    query += String.format(encodedStrings[16], 50);
                    query += String.format(encodedStrings[14], encodedQuery);
                    if (page != -1)
                        query += String.format(encodedStrings[12], page);

                    if (!Channel.guard) break params;
                }
                // Outside search, a page of -1 means nothing is requested.
                if (page == -1) return;

                query += String.format(encodedStrings[16], 50);
                query += String.format(encodedStrings[12], page);

                // New-films path: filters on the current calendar year minus one, URL-encoded.
                if (groupId == AppUtils.VOD_NEW_FILMS) {
                    String yearData = "";
                    try {
                        Calendar now = Calendar.getInstance();
                        yearData = URLEncoder.encode(String.format(encodedStrings[20], now.get(Calendar.YEAR) - 1), encodedStrings[5]);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    query += String.format(encodedStrings[21], yearData);

                    if (!Channel.guard) break params;
                }

                // The favorites group uses its own request and returns before building anything
                // here.
                if (groupId == AppUtils.VOD_FAVORITES) {
                    requestVodFavorites();
                    return;
                }
                else if (groupId == 6008) {
                    String categories = TrackOverrides.getInstance().getFavoriteIds(CategoryType.VOD);
                    String catValue = categories.length() == 0 ? encodedStrings[17] : categories;
                    query += String.format(encodedStrings[13], catValue);

                    if (!Channel.guard) break params;
                }


                query += String.format(encodedStrings[18], groupId);
            }

            // Final request: common prefix, query suffix and the catalog's language id for the
            // device locale, which needs attach to have set the context.
            String request = String.format(encodedStrings[19], getPlatform(), appKey, getBaseParams(), query);
            request = request + String.format(encodedStrings[15], parser.getCatalog().getLanguageId(AppUtils.getDefaultLocaleTag(context)));
            new JsonFetchTask(this, RequestType.VOD_MOVIES_GENRE, request).runWithCookies(cookieStore);
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Asks for the program guide of the day containing time, which is in seconds. toDayFromSeconds
     * gives a Date whose millis are divided back to seconds, with span 24 and the config
     * timeshift. The request uses the same template as requestEpgData and requestEpgSilent; only
     * the RequestType differs, and it reaches the listener as the parser status.
     */
    public void requestEpg(int channel, long time) {
        Date dateToSend;
        dateToSend = new Date(time * 1000);
        SimpleDateFormat s = new SimpleDateFormat(encodedStrings[4]);
        TimeZone.getDefault();
        s.setTimeZone(TimeZone.getTimeZone(encodedStrings[3]));

        // сформировать запрос
        String request = String.format(encodedStrings[2], getPlatform(), appKey, getBaseParams(), channel, AppUtils.toDayFromSeconds(time).getTime()/1000, 24, settings.getConfig().getTimeshift());

        new JsonFetchTask(this, RequestType.EPG_NO_DATABASE, request).runWithCookies(cookieStore);
    }

    /**
     * Archive link for a program. The protected template 10 adds the parental password, and the
     * request type changes to match, so handleResponse treats the two kinds apart. Both carry
     * device status and timeshift.
     */
    public void requestArchiveUrl(int channel, long programId, boolean needCheckParentalControl, String password) {
        String request = String.format(encodedStrings[11], getPlatform(), appKey, getBaseParams(), channel, programId, getDeviceStatus(), settings.getConfig().getTimeshift());

        if (needCheckParentalControl)
            request = String.format(encodedStrings[10], getPlatform(), appKey, getBaseParams(), channel, programId, password, getDeviceStatus(), settings.getConfig().getTimeshift());

        new JsonFetchTask(this, needCheckParentalControl == false ? RequestType.URL_ARCHIVE : RequestType.URL_PROTECTED_ARCHIVE, request).runWithCookies(cookieStore);
    }

    /**
     * A non-empty pass switches to the template that carries it. pass must not be null, since
     * equals is called on it.
     */
    public void requestFilmUrl(int fid, String pass) {
        // запрос ссылки на фильм
        String request = String.format(encodedStrings[39], getPlatform(), appKey, fid, getBaseParams());
        if (!pass.equals(""))
            request = String.format(encodedStrings[38], getPlatform(), appKey, fid, getBaseParams(), pass);

        new JsonFetchTask(this, RequestType.VOD_FILM_URL, request).runWithCookies(cookieStore);
    }

    /**
     * Same templates as requestArchiveUrl, but timeEpg fills the program-id slot.
     */
    public void requestArchiveUrlByFlag(int cid, boolean needCheckParentalControl, long timeEpg, String epgPass) {
        String request = String.format(encodedStrings[11], getPlatform(), appKey, getBaseParams(), cid, timeEpg, getDeviceStatus(), settings.getConfig().getTimeshift());
        if (needCheckParentalControl)
            request = String.format(encodedStrings[10], getPlatform(), appKey, getBaseParams(), cid, timeEpg, epgPass, getDeviceStatus(), settings.getConfig().getTimeshift());

        new JsonFetchTask(this, needCheckParentalControl == false ? RequestType.URL_ARCHIVE : RequestType.URL_PROTECTED_ARCHIVE, request).runWithCookies(cookieStore);
    }

    /**
     * Live stream link; unlike the archive templates, timeshift comes before device status in the
     * argument order.
     */
    public void requestStreamUrl(int cid, boolean needCheckParentalControl, String epgPass) {
        String request = String.format(encodedStrings[34], getPlatform(), appKey, getBaseParams(), cid, settings.getConfig().getTimeshift(), getDeviceStatus());
        if (needCheckParentalControl)
            request = String.format(encodedStrings[33], getPlatform(), appKey, getBaseParams(), cid, epgPass, settings.getConfig().getTimeshift(), getDeviceStatus());

        new JsonFetchTask(this, needCheckParentalControl == false ? RequestType.URL : RequestType.URL_PROTECTED, request).runWithCookies(cookieStore);
    }

    /**
     * The context is later used for locale tags, device status and string resources, so attach
     * must come before those calls.
     */
    @Override
    public void attach(Context context) {
        this.context = context;
    }


    @Override
    public void setListener(ItemActivationListener callback) {
        this.callback = callback;
    }

    @Override
    public void requestAccountInfo() {
        String request = String.format(encodedStrings[26], getPlatform(), appKey, getBaseParams());

        new JsonFetchTask(this, RequestType.GET_ACCOUNT_INFO, request).runWithCookies(cookieStore);
    }

    /**
     * Application key decrypted once when the class loads; static fields are set up in declaration
     * order, after encodedStrings.
     */
    private static final String appKey = decrypt(toKeyChars(""));

    private String getAppKey() {
        return appKey;
    }

    /**
     * Creates the instance on the first call and returns the same one after that.
     */
    public static AppConfig getInstance() {
        if (instance == null)
            instance = new AppConfig();

        return instance;
    }

    /**
     * Package-private, so code outside this package obtains the object through getInstance.
     */
    AppConfig() {
    }

    /**
     * Sends the username with md5(md5(username) + md5(password)) built from the hex digests. Null
     * cookies start a fresh session, so setUsername and setPassword must come first.
     */
    @Override
    public void login() {
        String passwordHash = AppUtils.md5HexBuffer(AppUtils.md5HexBuffer(username) + AppUtils.md5HexBuffer(password));
        String request = String.format(encodedStrings[32], getPlatform(), appKey, username, passwordHash);

        new JsonFetchTask(this, RequestType.LOGIN, request).runWithCookies(null);
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    protected void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * With hasLoaded the list is fetched from the server. Without it, no request is made and the
     * listener is told at once with CHANNEL_LIST status, so it reads the data already in the
     * parser. With Channel.guard set, both happen.
     */
    public void requestChannelList(boolean hasLoaded) {
        if (hasLoaded) {
            String request = String.format(encodedStrings[42], getPlatform(), appKey, getBaseParams(), settings.getConfig().getTimeshift());
            new JsonFetchTask(this, RequestType.CHANNEL_LIST, request).runWithCookies(cookieStore);

            if (!Channel.guard) return;
        }

        parser.setStatus(RequestType.CHANNEL_LIST);
        callback.onItemActivated(parser);
    }

    public void requestLogout() {
        String request = String.format(encodedStrings[30], getPlatform(), appKey, getBaseParams());
        new JsonFetchTask(this, RequestType.LOGOUT, request).runWithCookies(cookieStore);
    }

    /**
     * An empty new code sends nothing; newCode must not be null.
     */
    public void requestSetParentCode(String oldCode, String newCode) {
        if (!newCode.equals("")) {
            String request = String.format(encodedStrings[36], getPlatform(), appKey, newCode, oldCode, getBaseParams());
            new JsonFetchTask(this, RequestType.SETTINGS_SET_PARENT_CODE, request).runWithCookies(cookieStore);
        }
    }

    /**
     * The local config takes the new server before the request is sent, whatever the server
     * answers.
     */
    public void requestSetStreamServer(String server) {
        settings.getConfig().setServerId(server);

        String request = String.format(encodedStrings[35], getPlatform(), appKey, server, getBaseParams());
        new JsonFetchTask(this, RequestType.SETTINGS_SET_STREAM_SERVER, request).runWithCookies(cookieStore);
    }

    /**
     * Joins the channel ids into one string and URL-encodes it; on an encoding failure the
     * parameter is sent empty.
     */
    public void requestCurrentEpg(ArrayList<Integer> channels) {
        String channelsString = TextUtils.join("", channels);

        String channelsEncoded = "";
        try {
            channelsEncoded = URLEncoder.encode(channelsString, encodedStrings[5]);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String request = String.format(encodedStrings[6], getPlatform(), appKey, getBaseParams(), channelsEncoded, settings.getConfig().getTimeshift());
        new JsonFetchTask(this, RequestType.EPG_CURRENT, request).runWithCookies(cookieStore);
    }

    public String getUsername() {
        return username;
    }

    /**
     * A null tag does nothing. The local config stores the tag in lower case, while the request
     * sends it as given.
     */
    public void requestSetLanguage(String tag) {
        if (tag != null) {
            if (settings != null && settings.getConfig() != null)
                settings.getConfig().setTag(tag.toLowerCase());

            String request = String.format(encodedStrings[29], getPlatform(), appKey, tag, getBaseParams());
            new JsonFetchTask(this, RequestType.SETTINGS_SET_INTERFACE_LANGUAGE, request).runWithCookies(cookieStore);
        }
    }

    /**
     * newCode fills two template slots. parentCode is set before any reply, and handleResponse
     * clears it when the next reply arrives.
     */
    public void requestChangeParentCode(String newCode, String oldCode) {
        if (!newCode.equals("")) {
            String request = String.format(encodedStrings[41], getPlatform(), getAppKey(), oldCode, newCode, newCode, getBaseParams());
            new JsonFetchTask(this, RequestType.SETTINGS_SET_PARENT_CODE, request).runWithCookies(cookieStore);
            parentCode = newCode;
        }
    }
    public void requestFavorites() {
        String request = String.format(encodedStrings[37], getPlatform(), appKey, getBaseParams());
        new JsonFetchTask(this, RequestType.FAVORITES_GET, request).runWithCookies(cookieStore);
    }

    /**
     * Formats the current time in the zone named by encodedStrings[3] through a calendar set to
     * that zone. This request carries no device id or token, only platform, key, time and the
     * encoded query.
     */
    public void requestEpgSearch(String query) {
        // текущее время
        Date currentDate = new Date(System.currentTimeMillis());
        TimeZone.getDefault();
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(encodedStrings[3]));
        calendar.setTime(currentDate);
        SimpleDateFormat s = new SimpleDateFormat(encodedStrings[4]);
        s.setCalendar(calendar);
        String nowTime = s.format(currentDate);

        String qStr = "";
        try {
            qStr = URLEncoder.encode(query, encodedStrings[5]);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // сформировать запрос
        String request = String.format(encodedStrings[25], getPlatform(), getAppKey(), nowTime, qStr);
        new JsonFetchTask(this, RequestType.EPG_SEARCH, request).runWithCookies(cookieStore);
    }

    public String getLoginName() {
        return username;
    }

    /**
     * Sends the whole current VOD favorite list; isAdded only chooses which request type the reply
     * is tagged with.
     */
    public void requestVodFavoriteUpdate(boolean isAdded) {
        String request = String.format(encodedStrings[24], getPlatform(), appKey, getBaseParams(), TrackOverrides.getInstance().getFavoriteIds(CategoryType.VOD));
        new JsonFetchTask(this, isAdded == true ? RequestType.VOD_FAVORITES_UPDATE_ADD : RequestType.VOD_FAVORITES_UPDATE_DELETE, request).runWithCookies(cookieStore);
    }

    /**
     * Local config is updated first, with minutes passed on as text.
     */
    public void requestSetTimeshift(String minutes) {
        settings.getConfig().setTimeshift(minutes);

        // сформировать запрос
        String request = String.format(encodedStrings[50], getPlatform(), appKey, minutes, getBaseParams());
        new JsonFetchTask(this, RequestType.SETTINGS_SET_TIMESHIFT, request).runWithCookies(cookieStore);
    }

    /**
     * Platform value comes from AppUtils and opens every request template.
     */
    public String getPlatform() {
        return AppUtils.getDefaultDecryptedValue();
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Like the timeshift setter, the config is changed before the request goes out.
     */
    public void requestSetTimezone(String zone) {
        settings.getConfig().setTimezone(zone);

        // сформировать запрос
        String request = String.format(encodedStrings[31], getPlatform(), appKey, zone, getBaseParams());
        new JsonFetchTask(this, RequestType.SETTINGS_SET_TIMEZONE, request).runWithCookies(cookieStore);
    }

    public boolean isVodEnabled() {
        return vodEnabled;
    }

    /**
     * Same template as requestChannelList, tagged with a separate type so the first load can be
     * told apart.
     */
    public void requestChannelListFirstTime() {
        String request = String.format(encodedStrings[42], getPlatform(), appKey, getBaseParams(), settings.getConfig().getTimeshift());
        new JsonFetchTask(this, RequestType.CHANNEL_LIST_FIRST_TIME, request).runWithCookies(cookieStore);
    }

    /**
     * Genre page request. GROUP_VOD or -1 is replaced by the first catalog genre when the catalog
     * has any; otherwise the value is sent unchanged. A page of -1 becomes 1, and the suffix rules
     * match requestVodList but are appended to the full request.
     */
    public void requestVodGenre(int gen, int page) {
        try {
            if (gen == AppUtils.GROUP_VOD || gen == -1) {
                if (parser.getCatalog().getGenres().size() > 0)
                    gen = parser.getCatalog().getGenres().get(0).getId();
            }

            if (page == -1)
                page = 1;

            String query = String.format(encodedStrings[44], getPlatform(), appKey, getBaseParams(), page);

            params: {
                if (gen == AppUtils.VOD_NEW_FILMS) {
                    String yearData = "";
                    try {
                        Calendar now = Calendar.getInstance();
                        yearData = URLEncoder.encode(String.format(encodedStrings[20], now.get(Calendar.YEAR) - 1), encodedStrings[5]);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    query += String.format(encodedStrings[21], yearData);

                    if (!Channel.guard) break params;
                }

                if (gen == AppUtils.VOD_FAVORITES) {
                    requestVodFavorites();
                    return;
                }
                else if (gen == 6008) {
                    String categories = TrackOverrides.getInstance().getFavoriteIds(CategoryType.VOD);
                    String catValue = categories.length() == 0 ? encodedStrings[17] : categories;
                    query += String.format(encodedStrings[13], catValue);

                    if (!Channel.guard) break params;
                }

                query += String.format(encodedStrings[18], gen);
            }

            query += String.format(encodedStrings[15], parser.getCatalog().getLanguageId(AppUtils.getDefaultLocaleTag(context)));
            new JsonFetchTask(this, RequestType.VOD_MOVIES_GENRE, query).runWithCookies(cookieStore);
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * A timeshift of 0 gives an empty string instead of a formatted time.
     */
    public String getTimeshiftFormatted() {
        return timeshift == 0 ? "" : AppUtils.convertTimestampToTime(timeshift);
    }

    public void refreshChannelList(boolean hasLoaded) {
        requestChannelList(hasLoaded);
    }

    /**
     * Same template as requestVodInit; only the RequestType differs.
     */
    public void requestVodFavorites() {
        String request = String.format(encodedStrings[7], getPlatform(), appKey, getBaseParams());
        new JsonFetchTask(this, RequestType.VOD_FAVORITES_INIT, request).runWithCookies(cookieStore);
    }

    public void requestRadioList() {
        String request = String.format(encodedStrings[43], getPlatform(), appKey, getBaseParams());
        new JsonFetchTask(this, RequestType.RADIO_LIST, request).runWithCookies(cookieStore);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getServerTime() {
        return serverTime;
    }

    protected void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void requestEpgData(int channel, long time) {
        Date dateToSend;
        dateToSend = new Date(time * 1000);
        SimpleDateFormat s = new SimpleDateFormat(encodedStrings[4]);
        TimeZone.getDefault();
        s.setTimeZone(TimeZone.getTimeZone(encodedStrings[3]));

        // сформировать запрос
        String request = String.format(encodedStrings[2], getPlatform(), appKey, getBaseParams(), channel, AppUtils.toDayFromSeconds(time).getTime()/1000, 24, settings.getConfig().getTimeshift());
        new JsonFetchTask(this, RequestType.EPG, request).runWithCookies(cookieStore);
    }

    public void requestEpgSilent(int channel, long time) {
        Date dateToSend;
        dateToSend = new Date(time * 1000);
        SimpleDateFormat s = new SimpleDateFormat(encodedStrings[4]);
        TimeZone.getDefault();
        s.setTimeZone(TimeZone.getTimeZone(encodedStrings[3]));

        // сформировать запрос
        String request = String.format(encodedStrings[2], getPlatform(), appKey, getBaseParams(), channel, AppUtils.toDayFromSeconds(time).getTime()/1000, 24, settings.getConfig().getTimeshift());
        new JsonFetchTask(this, RequestType.EPG_SILENT, request).runWithCookies(cookieStore);
    }

    /**
     * Readiness means a cookie store is held, which happens after any reply whose task supplied
     * cookies and is undone by case 3 in handleResponse.
     */
    @Override
    public boolean isReady() {
        return cookieStore != null;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void onPlaybackState(EpgProgram item, boolean isPlaying) {

    }

    public void onPlaybackUpdate(EpgProgram item, long timestampMs, boolean isPlaying) {

    }

    public ChannelRepository getParser() {
        return parser;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A repeated channel id replaces the stored name; every call marks the channels as changed.
     */
    public void addChannel(Channel channel) {
        channelNames.put(channel.getChannelId(), channel.getShortName());
        channelsChanged = true;
    }

    public void requestVodInit() {
        String request = String.format(encodedStrings[7], getPlatform(), appKey, getBaseParams());
        new JsonFetchTask(this, RequestType.VOD_INIT, request).runWithCookies(cookieStore);
    }

    public void requestFavoritesUpdate() {
        String request = String.format(encodedStrings[1], getPlatform(), appKey, getBaseParams(), TrackOverrides.getInstance().getFavoriteIds(CategoryType.TV));
        new JsonFetchTask(this, RequestType.FAVORITES_UPDATE, request).runWithCookies(cookieStore);
    }

    /**
     * Film details with fixed arguments 1 and 100, followed by the context's locale tag.
     */
    public void requestFilmData(int fid, int errorId) {
        String request = String.format(encodedStrings[40], getPlatform(), appKey, getBaseParams(), fid, 1, 100) + AppUtils.getLocaleTag(context);
        new JsonFetchTask(this, RequestType.VOD_FILM_DATA, request).runWithCookies(cookieStore);
    }

    /**
     * Quality reply is routed to settings.getConfig().parseQualities when handleResponse reaches
     * case 22.
     */
    public void requestQualityTv() {
        // запрос получить качество тв
        String request = String.format(encodedStrings[8], getPlatform(), appKey, getBaseParams());
        new JsonFetchTask(this, RequestType.GET_QUALITY_TV, request).runWithCookies(cookieStore);
    }

    private void setParentalEnabled(boolean parentalEnabled) {
        this.parentalEnabled = parentalEnabled;
    }

    private void setVodEnabled(boolean vodEnabled) {
        this.vodEnabled = vodEnabled;
    }

    /**
     * Goes through getInstance rather than this. It is empty unless settings, config and the
     * current quality check all succeed, in which case it formats the last channel key.
     */
    public String getDeviceStatus() {
        String deviceStatus = "";
        if (getInstance().getSettings() != null && getInstance().getSettings().getConfig() != null && getInstance().getSettings().getConfig().isCurrentQualityAvailable(getContext())) {
            String lastChannelKey = AppUtils.getLastChannelKey(getContext());
            deviceStatus = String.format(encodedStrings[22], lastChannelKey);
        }

        return deviceStatus;
    }

    /**
     * Device id and token used by most requests; the token part is empty until a session reply has
     * set it.
     */
    private String getBaseParams() {
        return String.format(encodedStrings[0], deviceId, token);
    }

    protected void setTimeshift(int time) {
        this.timeshift = time;
    }

    public int getTimeshift() {
        return timeshift;
    }

    /**
     * Two lines per stream source, each with a localized label. It needs the context from attach,
     * and Channel.guard stops it after the first source.
     */
    public String getPacketsText() {
        StringBuilder sb = new StringBuilder();
        for (StreamSource ss : settings.getItems()) {
            sb.append(String.format(encodedStrings[27], context.getResources().getString(R.string.title), ss.getName()));
            sb.append(String.format(encodedStrings[28], context.getResources().getString(R.string.packet_valid), ss.getUrl()));

            if (Channel.guard) break;
        }
        return sb.toString();
    }

    public boolean isParentalEnabled() {
        return parentalEnabled;
    }

    /**
     * Token is taken only when its key is present, yet settings.parseJson runs in either case.
     */
    private void parseSessionResponse(JSONObject response) {
        try {
            if (response.has(encodedStrings[23]))
                token = response.getString(encodedStrings[23]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        settings.parseJson(response);
    }

    /**
     * Case 2 replies go through readJson, unlike session replies, which use parseJson.
     */
    private void applySettings(JSONObject response) {
        settings.readJson(response);
    }
}
