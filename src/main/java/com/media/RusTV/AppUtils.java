/*
 * Static helpers for a channel-viewing Android app. They read and write entries in the default
 * SharedPreferences (language, font size, page and row counts, last channel, sync and update
 * times, device id), apply the chosen locale and theme, and derive time-zone shifts and day
 * boundaries for channel and program times. They also format durations and remaining minutes, and
 * hash or encode strings. Preference keys, time-zone ids, format patterns and charset names are
 * taken from the encodedStrings table, which is built once at class load, so a getter and a setter
 * that use the same index share one stored entry. Display labels are cached in public static
 * fields filled from string resources by the load methods; these fields and deviceKey stay null
 * until the constructor, the matching load method or resetDeviceKey has run. Several methods read
 * ChannelsActivity.controlFlag and take a different path when it is non-zero.
 */
package com.media.RusTV;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.Channel;
import com.media.RusTV.service.Program;
import com.media.RusTV.service.QualityTV;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppUtils {
    /**
     * Label fields such as this one are shared, mutable caches written by the load methods and
     * reset to empty by the constructor; readers see null before either has run.
     */
    public static String vodNewFilmsLabel;
    public static final int DEFAULT_PAGE_SIZE = 8;
    public static final int MAX_PAGE_SIZE = 8;
    public static final int MAX_ROWS = 6;
    public static final int GROUP_RECENT_PROGRAMS = 5677;
    public static final int MIN_ROWS = 5;
    public static final int THEME_COUNT_MIN = 3;
    public static final int ACTION_CODE_B = 5674;
    public static final int SORT_DEFAULT = 2;
    public static final int ACTION_CODE_C = 6008;
    public static final int VOD_NEW_FILMS = 6004;
    public static final int LANGUAGE_COUNT = 9;
    static final int FLAG_D = 2;
    /**
     * Cached device key: getDeviceKeyOrCreate fills it on first use and returns it afterwards, and
     * resetDeviceKey clears it so the next call reads preferences again. It must be non-null
     * before getDeviceKeyOrCreate runs, because that method calls equals on it.
     */
    public static String deviceKey;
    public static final int DEFAULT_VIEW_MODE = 4;
    public static final int VOD_PREVIOUS_PAGE = 6001;
    public static final int LANGUAGE_RUSSIAN = 1;
    public static String favProgramsLabel;
    public static String vodLastSearchLabel;
    /**
     * 20 * 60 * 1000 = 1,200,000 ms, that is twenty minutes; the product fits easily in an int.
     */
    public static final int CACHE_TIMEOUT_MS = 20 * 60 * 1000;
    public static final int LOCALE_INDEX_RU = 1;
    public static final int DEFAULT_ROWS = 7;
    public static final int ACTION_CODE_F = 5676;
    public static final int TEXT_SIZE_BASE = 34;
    public static String backToTvLabel;
    public static final int DEFAULT_INDEX = 6;
    public static final int NO_VALUE = 0;
    public static String allGroupsLabel;
    static final int FLAG_A = 1;
    public static String vodSearchItemsLabel;
    public static final int DEFAULT_SPAN = 7;
    public static final int FLAG_C = 1;
    public static final int GROUP_VOD = 5672;
    public static final int GROUP_ALL_CHANNELS = 5668;
    public static final int FLAG_ENABLED = 1;
    public static final int ACTION_CODE_6005 = 6005;
    public static final int DEFAULT_LIMIT = 7;
    public static final int MODE_TV = 5673;
    static final int FLAG_F = 2;
    /**
     * One minute in milliseconds (60,000).
     */
    public static final int MINUTE_MS = 60 * 1000;
    public static String recentProgramsLabel;
    public static final int FONT_SCALE_BASE = 11;
    public static final int VOD_SEARCH = 6003;
    public static final int VOD_BACK_TO_TV = 6000;
    public static final int THEME_LEVEL_A = 4;
    static final int FLAG_B = 1;
    public static final int DEFAULT_COLUMNS = 3;
    public static String vodFavoritesLabel;
    public static final int THEME_LEVEL_B = 6;
    public static final int GROUP_SEARCH = 5671;
    public static final int MIN_COLUMNS = 3;
    public static final int TEXT_SIZE_MEDIUM = 2;
    public static final int VOD_NEXT_PAGE = 6002;
    public static final int VOD_FAVORITES = 6007;
    public static final int GROUP_FAVORITES = 5669;
    public static String vodLastItemsLabel;
    static final int THEME_INDEX_DEFAULT = 4;
    public static String vodLabel;
    public static final int MAX_COLUMNS = 6;
    static final int FLAG_G = 0;
    public static final int DEFAULT_FONT_STEP = 5;
    public static final int MAX_FONT_STEP = 5;
    public static final int DEFAULT_RETRY_COUNT = 5;
    public static String vodSearchLabel;
    public static final int MIN_FONT_STEP = 3;
    public static final int THEME_LEVEL_C = 4;
    public static final int MODE_FLAG = 2;
    public static final int THEME_LEVEL_D = 8;
    public static final int THEME_LEVEL_E = 9;
    public static final int MAX_THEME_INDEX = 9;
    public static String favoritesLabel;
    public static final int TEXT_SIZE_MAX = 33;
    public static final int DEFAULT_SCROLL_STEP = 5;
    public static final int TEXT_SIZE_LARGE = 14;
    public static final int GROUP_FAVORITE_PROGRAMS = 5675;
    public static final int TEXT_SIZE_SMALL = 10;
    static final int THEME_COUNT_BASE = 3;
    public static final int MIN_SPAN = 2;
    public static String epgEmptyLabel;
    public static final int THEME_LEVEL_F = 4;
    /**
     * Built during static initialisation: each literal is first passed through toCharArrayXor and
     * then through decodeChars, giving 53 interned strings at indices 0 to 52. Methods below refer
     * to entries only by index, so reordering or removing an entry changes every preference key,
     * format and zone id that uses a later index.
     */
    private static final String[] encodedStrings = {
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor(""))};
    /**
     * Sixteen colour strings built the same way as encodedStrings; parseColorAt reads them by
     * index and falls back to black when an index is out of range or a string does not parse.
     */
    public static String[] colors = {
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")), decodeChars(toCharArrayXor("")),
            decodeChars(toCharArrayXor(""))};

    // XOR with the repeating key 7, 49, 23, 83, 87
    private static String decodeChars(char[] chars) {
        // Works in place on the given array: each position i is XORed with the key picked by i %
        // 5. For example, indices 0, 1 and 2 use 7, 49 and 23, and index 5 wraps back to 7. The
        // caller's array is overwritten, so the same array must never be passed in twice.
        int key;
        int length = chars.length;
        int i = 0;
        while(i < length) {
            switch(i % 5) {
                case 0: {
                    key = 7;
                    break;
                }
                case 1: {
                    key = 49;
                    break;
                }
                case 2: {
                    key = 23;
                    break;
                }
                case 3: {
                    key = 83;
                    break;
                }
                default: {
                    key = 87;
                    break;
                }
            }

            chars[i] = ((char)(chars[i] ^ key));
            i++;
        }

        // intern() returns the canonical pooled instance, so equal table entries share one String
        // object.
        return new String(chars).intern();
    }

    /**
     * The result starts as encodedStrings[1] and may be replaced by entry 23 or 22 depending on
     * how localeCode compares with literals. When ChannelsActivity.controlFlag is non-zero, the
     * configuration always ends up with Locale.getDefault(). An empty lang also falls back to the
     * default locale.
     */
    public static void applyLocale(Context context, String localeCode) {
        int flag = ChannelsActivity.controlFlag;
        String lang = encodedStrings[1];
        if(localeCode.equals("")) {
            lang = encodedStrings[23];
            if(flag != 0 && localeCode.equals("")) {
                lang = encodedStrings[22];
            }
        }
        else if(localeCode.equals("")) {
            lang = encodedStrings[22];
        }

        Configuration config = new Configuration();
        if(!TextUtils.isEmpty(lang)) {
            config.locale = new Locale(lang);
            if(flag != 0) {
                config.locale = Locale.getDefault();
            }
        }
        else {
            config.locale = Locale.getDefault();
        }

        // updateConfiguration changes the resources shared by this context, so only labels loaded
        // after this point follow the new locale. That is why favoritesLabel and allGroupsLabel
        // are reloaded straight away; every other cached label keeps its old text until its own
        // load method runs again.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        loadFavoritesLabel(context);
        loadAllGroupsLabel(context);
    }

    /**
     * Applies the code stored in preferences; readLanguageCode returns an empty string when
     * nothing valid is stored.
     */
    public static void applySavedLocale(Context context) {
        AppUtils.applyLocale(context, AppUtils.readLanguageCode(context));
    }

    /**
     * Maps font-size levels 1 to 9 to Theme_Factor1 to Theme_Factor9, and any other level to
     * Theme_Factor4. getFontSizeLevel itself returns 4 when nothing matches. With the flag set,
     * each later setTheme also runs, so the last call, Theme_Factor4, is the one that remains.
     */
    public static void applyTheme(Context context) {
        int flag = ChannelsActivity.controlFlag;
        // a non-zero flag lets each case fall through to the next
        switch(AppUtils.getFontSizeLevel(context)) {
            case 1:
                context.setTheme(R.style.Theme_Factor1);
                if(flag == 0) {
                    return;
                }
            case 2:
                context.setTheme(R.style.Theme_Factor2);
                if(flag == 0) {
                    return;
                }
            case 3:
                context.setTheme(R.style.Theme_Factor3);
                if(flag == 0) {
                    return;
                }
            case 4:
                context.setTheme(R.style.Theme_Factor4);
                if(flag == 0) {
                    return;
                }
            case 5:
                context.setTheme(R.style.Theme_Factor5);
                if(flag == 0) {
                    return;
                }
            case 6:
                context.setTheme(R.style.Theme_Factor6);
                if(flag == 0) {
                    return;
                }
            case 7:
                context.setTheme(R.style.Theme_Factor7);
                if(flag == 0) {
                    return;
                }
            case 8:
                context.setTheme(R.style.Theme_Factor8);
                if(flag == 0) {
                    return;
                }
            case 9:
                context.setTheme(R.style.Theme_Factor9);
                if(flag == 0) {
                    return;
                }
            default:
                context.setTheme(R.style.Theme_Factor4);
        }
    }

    /**
     * Returns true when no last-channel key is stored. Otherwise it returns true only if some
     * quality's URL equals that key, and an empty list gives false. With a non-zero controlFlag,
     * the first comparison decides the result alone.
     */
    public static boolean containsQuality(ArrayList<QualityTV> qualities, Context context) {
        int flag = ChannelsActivity.controlFlag;
        String channelKey = AppUtils.getLastChannelKey(context);
        boolean result = false;
        if(channelKey.equals("")) {
            result = true;
        }

        if(!channelKey.equals("")) {
            Iterator<QualityTV> iterator = qualities.iterator();
            while(iterator.hasNext()) {
                QualityTV quality = iterator.next();
                result = quality.getUrl().equals(channelKey);
                if(flag != 0) {
                    return result;
                }
                if(result) {
                    return true;
                }
            }
            return false;
        }

        return result;
    }

    /**
     * Deletes children depth first, then the path itself, and the value returned is only that of
     * the final path.delete(); results of deleting children are ignored. A path that does not
     * exist skips the loop, and path.delete() then returns false.
     */
    public static boolean deleteRecursively(File path) {
        int flag = ChannelsActivity.controlFlag;
        if (path.exists()) {
            // listFiles returns null when path is not a directory or cannot be listed; in that
            // case the method returns true immediately.
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            int i = 0;
            while (i < files.length) {
                boolean directory = files[i].isDirectory();
                if (flag != 0) {
                    return directory;
                }
                if (directory) {
                    deleteRecursively(files[i]);
                    if (flag != 0) {
                        files[i].delete();
                    }
                } else {
                    files[i].delete();
                }
                i++;
                if (flag != 0) {
                    break;
                }
            }
        }
        return path.delete();
    }

    /**
     * timestamp is in seconds and is scaled to milliseconds. The window runs from 1,209,600,000 ms
     * (14 days) before now up to 900 ms before now. Example: a timestamp one day old is inside it,
     * while one a minute in the future is not.
     */
    public static boolean isWithinTwoWeeks(long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        long millis = 1000L * timestamp;
        return millis >= currentTimeMillis - 1209600000L && millis <= currentTimeMillis - 900L;
    }

    /**
     * The preference stores the choice as a string. A value that is unparsable or absent leaves
     * frequency at 0 and gives the default of 120,000 ms.
     */
    public static long getUpdateInterval(Context context) {
        int flag = ChannelsActivity.controlFlag;
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString(encodedStrings[31], "");
        int frequency = 0;
        try {
            frequency = Integer.parseInt(value);
        } catch (NumberFormatException e) {}

        // 1 gives 180,000 ms, 2 gives 240,000 ms, 3 gives 300,000 ms, and anything else gives
        // 120,000 ms. With a non-zero controlFlag, choices 1 and 2 also return 300,000 ms.
        switch (frequency) {
            case 1:
                if (flag == 0) {
                    return 3 * 60 * 1000;
                }
            case 2:
                if (flag == 0) {
                    return 4 * 60 * 1000;
                }
                return 5 * 60 * 1000;
            case 3:
                return 5 * 60 * 1000;
            default:
                return 2 * 60 * 1000;
        }
    }

    /**
     * Offset in milliseconds for the zone named by encodedStrings[15]: the zone's raw offset,
     * minus its DST savings when the current instant is in daylight time, plus the configured
     * timeshift.
     */
    public static int getChannelTimeShift(Channel channel) {
        long ms = System.currentTimeMillis();
        TimeZone tz = TimeZone.getTimeZone(encodedStrings[15]);

        int daylightSavingsOffset = tz.inDaylightTime(new Date(ms)) ? tz.getDSTSavings() : 0;
        // The timeshift is divided by 60 before it is scaled, so integer division drops the
        // remainder. Example: 180 becomes 3 and then 10,800,000 ms, while 90 becomes 1 and then
        // 3,600,000 ms.
        int timeShift = AppConfig.getInstance().getSettings().getConfig().getTimeshift() / 60 * 3600 * 1000;

        // A channel whose timestamp is 0 gets a shift of 0 whenever a non-zero timeshift is
        // configured.
        return channel.getTimestamp() == 0 && timeShift != 0 ? 0 : tz.getRawOffset() - daylightSavingsOffset + timeShift;
    }

    /**
     * Same calculation as getChannelTimeShift, except that the zero case is chosen by
     * program.getElapsed() instead of a channel timestamp.
     */
    public static int getProgramTimeShift(Program program) {
        long ms = System.currentTimeMillis();
        TimeZone tz = TimeZone.getTimeZone(encodedStrings[15]);

        int daylightSavingsOffset = tz.inDaylightTime(new Date(ms)) ? tz.getDSTSavings() : 0;
        int timeShift = AppConfig.getInstance().getSettings().getConfig().getTimeshift() / 60 * 3600 * 1000;

        return program.getElapsed() == 0 && timeShift != 0 ? 0 : tz.getRawOffset() - daylightSavingsOffset + timeShift;
    }

    /**
     * Plain long addition, which wraps silently on overflow as Java long arithmetic does.
     */
    public static long sumThreeLongs(long first, long second, long third) {
        return first + second + third;
    }

    /**
     * Index 0 maps to NO_ORDER, 1 to begin ascending, 2 to begin descending, 3 to channel name
     * ascending and 4 to channel name descending. Any other value, including the -1 default used
     * by getChannelOrder, maps to NO_ORDER. With a non-zero controlFlag, indices 0 to 3 all end at
     * ORDER_BY_CHANNEL_NAME_DESC.
     */
    public static DayRange toChannelOrder(int orderIndex) {
        int flag = ChannelsActivity.controlFlag;
        // a non-zero flag lets each case fall through to the next
        switch (orderIndex) {
            case 0:
                if (flag == 0) {
                    return DayRange.NO_ORDER;
                }
            case 1:
                if (flag == 0) {
                    return DayRange.ORDER_BY_BEGIN_ASC;
                }
            case 2:
                if (flag == 0) {
                    return DayRange.ORDER_BY_BEGIN_DESC;
                }
            case 3:
                if (flag == 0) {
                    return DayRange.ORDER_BY_CHANNEL_NAME_ASC;
                }
                return DayRange.ORDER_BY_CHANNEL_NAME_DESC;
            case 4:
                return DayRange.ORDER_BY_CHANNEL_NAME_DESC;
            default:
                return DayRange.NO_ORDER;
        }
    }

    /**
     * Takes seconds, converts them to milliseconds and returns midnight of that day in the zone
     * named by encodedStrings[15].
     */
    public static Date toDayFromSeconds(long ts) {
        return AppUtils.truncateToDayUtc(new Date(ts * 1000));
    }

    /**
     * Same result as toDayFromSeconds, but by way of truncateToDay.
     */
    public static Date toTruncatedDate(long ts) {
        return AppUtils.truncateToDay(new Date(1000L * ts));
    }

    /**
     * Resets every cached label and deviceKey to an empty string, which makes getDeviceKeyOrCreate
     * usable and forces it to reload the key from preferences.
     */
    public AppUtils() {
        AppUtils.allGroupsLabel = "";
        AppUtils.vodLastItemsLabel = "";
        AppUtils.vodSearchItemsLabel = "";
        AppUtils.favoritesLabel = "";
        AppUtils.vodLastSearchLabel = "";
        AppUtils.vodLabel = "";
        AppUtils.backToTvLabel = "";
        AppUtils.epgEmptyLabel = "";
        AppUtils.favProgramsLabel = "";
        AppUtils.vodSearchLabel = "";
        AppUtils.recentProgramsLabel = "";
        AppUtils.deviceKey = "";
        AppUtils.vodNewFilmsLabel = "";
        AppUtils.vodFavoritesLabel = "";
    }

    /**
     * Each load method copies one string resource into its static field. getResourceString lets
     * Resources.NotFoundException escape when the id is missing.
     */
    public static void loadVodLastSearchLabel(Context context) {
        AppUtils.vodLastSearchLabel = AppUtils.getResourceString(context, R.string.vod_last_search_items);
    }

    public static void loadVodFavoritesLabel(Context context) {
        AppUtils.vodFavoritesLabel = AppUtils.getResourceString(context, R.string.vod_favorites);
    }
    public static void loadFavProgramsLabel(Context context) {
        AppUtils.favProgramsLabel = AppUtils.getResourceString(context, R.string.fav_programs);
    }

    public static void loadVodNewFilmsLabel(Context context) {
        AppUtils.vodNewFilmsLabel = AppUtils.getResourceString(context, R.string.vod_new_films);
    }

    /**
     * Reads the same resource id as loadVodLastSearchLabel, so both fields hold the same text.
     */
    public static void loadVodSearchItemsLabel(Context context) {
        AppUtils.vodSearchItemsLabel = AppUtils.getResourceString(context, R.string.vod_last_search_items);
    }

    public static void loadVodLastItemsLabel(Context context) {
        AppUtils.vodLastItemsLabel = AppUtils.getResourceString(context, R.string.vod_last_items);
    }

    public static void loadFavoritesLabel(Context context) {
        AppUtils.favoritesLabel = AppUtils.getResourceString(context, R.string.favorites);
    }

    public static void loadVodSearchLabel(Context context) {
        AppUtils.vodSearchLabel = AppUtils.getResourceString(context, R.string.vod_search);
    }

    public static void loadVodLabel(Context context) {
        AppUtils.vodLabel = AppUtils.getResourceString(context, R.string.vod);
    }

    public static void loadAllGroupsLabel(Context context) {
        AppUtils.allGroupsLabel = AppUtils.getResourceString(context, R.string.all_groups);
    }

    public static void loadBackToTvLabel(Context context) {
        AppUtils.backToTvLabel = AppUtils.getResourceString(context, R.string.back_to_tv_mode);
    }

    public static void loadEpgEmptyLabel(Context context) {
        AppUtils.epgEmptyLabel = AppUtils.getResourceString(context, R.string.epg_empty);
    }

    public static void loadRecentProgramsLabel(Context context) {
        AppUtils.recentProgramsLabel = AppUtils.getResourceString(context, R.string.recent_programs);
    }

    /**
     * A single-character literal has its character XORed with 87 here before decodeChars runs;
     * literals of any other length pass through unchanged.
     */
    private static char[] toCharArrayXor(String stringValue) {
        char[] chars = stringValue.toCharArray();
        if(chars.length == 1) {
            chars[0] ^= 87;
        }

        return chars;
    }

    /**
     * Returns 1 when the entry at encodedStrings[21] is empty or absent and 0 otherwise.
     * saveSortPref writes to this same key, so saving any non-empty value there makes
     * hasLanguageSet true.
     */
    static int isLanguageUnset(Context context) {
        String code = PreferenceManager.getDefaultSharedPreferences(context).getString(encodedStrings[21], "");
        return code.equals("") ? 1 : 0;
    }

    /**
     * Shares key encodedStrings[5] with setDisplayMode; defaults to 0.
     */
    public static int getDisplayMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(encodedStrings[5], 0);
    }

    /**
     * Shares key encodedStrings[45] with saveViewMode; defaults to 0.
     */
    public static int getViewMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(encodedStrings[45], 0);
    }

    public static void setDisplayMode(Context context, int mode) {
        // commit() writes synchronously and returns success, which this setter ignores, as do most
        // setters below.
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putInt(encodedStrings[5], mode);
        prefs.commit();
    }

    /**
     * Defaults to true until something stores false under encodedStrings[44].
     */
    public static boolean isSyncEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(encodedStrings[44], true);
    }

    /**
     * Reads the preferences but always returns false.
     */
    public static boolean isLegacyDevice(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context);
        return false;
    }

    /**
     * Color.parseColor throws IllegalArgumentException when the string is not a recognised colour.
     */
    public static int getAccentColor() {
        return Color.parseColor(encodedStrings[3]);
    }

    /**
     * Builds a name-based UUID from the telephony device id, encoded in the charset named by
     * encodedStrings[28]. When that id is null, or encoding fails, the secure-settings string at
     * encodedStrings[29] is used instead. Returns null only if both attempts hit an encoding
     * exception.
     */
    private static UUID createDeviceUuid(Context context) {
        UUID uuid = null;
        String deviceId = ((TelephonyManager) context.getSystemService(encodedStrings[30])).getDeviceId();

        if (deviceId != null) {
            try {
                uuid = UUID.nameUUIDFromBytes(deviceId.getBytes(encodedStrings[28]));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (uuid == null) {
            try {
                uuid = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), encodedStrings[29]).getBytes(encodedStrings[28]));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return uuid;
    }

    /**
     * Ignores the context and returns a fixed table entry.
     */
    public static String getSettingsLabel(Context context) {
        return encodedStrings[43];
    }

    /**
     * Writes under encodedStrings[21], the key that isLanguageUnset checks.
     */
    public static void saveSortPref(Context context, String sort) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString(encodedStrings[21], sort);
        prefs.commit();
    }

    public static void saveViewMode(int mode, Context context) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putInt(encodedStrings[45], mode);
        prefs.commit();
    }

    public static void savePageSize(Context context, int size) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putInt(encodedStrings[20], size);
        prefs.commit();
    }

    /**
     * Stored under encodedStrings[38], the key that getFontSizeLevel and getSavedFontSize read.
     */
    public static void saveFontSize(Context context, String fontSize) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString(encodedStrings[38], fontSize.equals("") ? "" : fontSize);
        prefs.commit();
    }

    /**
     * Paired with getChannelRowCount, which defaults to -1 when nothing is stored.
     */
    public static void saveChannelRowCount(Context context, int count) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putInt(encodedStrings[19], count);
        prefs.commit();
    }

    /**
     * Paired with getLastChannelIndex, which defaults to -1.
     */
    public static void saveLastChannelIndex(int index, Context context) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putInt(encodedStrings[24], index);
        prefs.commit();
    }

    /**
     * Input is in seconds and its sign is dropped by Math.abs. Example: 93,784 s splits into 1
     * day, 2 hours, 3 minutes and 4 seconds. The days part, with the encodedStrings[51] suffix,
     * appears only when days > 0, and the hours part only when hours > 0.
     */
    public static String formatDuration(long duration) {
        String daysPart = "";
        long totalSeconds = Math.abs(duration);
        long totalMinutes = totalSeconds / 60;
        long totalHours = totalMinutes / 60;
        long days = totalHours / 24;
        long seconds = totalSeconds % 60;
        long minutes = totalMinutes % 60;
        long hours = totalHours % 24;
        String secondsStr = String.valueOf(seconds);
        String minutesStr = String.valueOf(minutes);
        String hoursStr = String.valueOf(hours);
        if (seconds < 10) {
            secondsStr = "" + seconds;
        }
        if (minutes < 10) {
            minutesStr = "" + minutes;
        }
        if (hours < 10) {
            hoursStr = "" + hours;
        }
        if (days > 0) {
            daysPart = days + encodedStrings[51];
        }
        return (hours > 0 ? daysPart + hoursStr + "" : daysPart) + minutesStr + "" + secondsStr;
    }

    /**
     * Paired with getLastSyncTime under key encodedStrings[16].
     */
    public static void saveLastSyncTime(long syncTime, Context context) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putLong(encodedStrings[16], syncTime);
        prefs.commit();
    }

    /**
     * Paired with isFlagFortyEnabled under key encodedStrings[40].
     */
    public static void saveFlagForty(boolean value, Context context) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putBoolean(encodedStrings[40], value);
        prefs.commit();
    }

    /**
     * Paired with isTvFlagEnabled under key encodedStrings[41].
     */
    public static void saveTvFlag(boolean value, Context context) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putBoolean(encodedStrings[41], value);
        prefs.commit();
    }

    /**
     * getDeviceKeyOrCreate reads this key (encodedStrings[27]); it does not update the in-memory
     * deviceKey.
     */
    public static void saveDeviceId(Context context, String value) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString(encodedStrings[27], value);
        prefs.commit();
    }

    /**
     * Storing an empty key makes containsQuality return true for any list.
     */
    public static void clearLastChannelKey(Context context) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString(encodedStrings[34], "");
        prefs.commit();
    }

    public static void saveLastSearchQuery(String query, Context context) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString(encodedStrings[32], query);
        prefs.commit();
    }

    /**
     * Unlike the other setters, this one returns commit()'s success flag.
     */
    public static boolean saveLastUpdateTime(long updateTime, Context context) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putLong(encodedStrings[25], updateTime);
        return prefs.commit();
    }

    public static void saveLastChannelName(Context context, String channelName) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString(encodedStrings[6], channelName);
        prefs.commit();
    }

    /**
     * Read back by getPlayerMode, which uses the same key, encodedStrings[4].
     */
    public static void saveLastMode(int mode, Context context) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putInt(encodedStrings[4], mode);
        prefs.commit();
    }

    /**
     * Lookup order: the in-memory deviceKey, then the stored id, then a new id made by formatting
     * encodedStrings[26] with createDeviceUuid's string. A new id is saved so later runs reuse it.
     * The in-memory value is set in every path, so later calls skip preferences until
     * resetDeviceKey runs.
     */
    public static String getDeviceKeyOrCreate(Context context) {
        if (!deviceKey.equals("")) {
            return deviceKey;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String deviceId = prefs.getString(encodedStrings[27], "");

        if (deviceId.equals("")) {
            deviceId = String.format(encodedStrings[26], createDeviceUuid(context).toString());
            saveDeviceId(context, deviceId);
        }

        deviceKey = deviceId;
        return deviceId;
    }

    public static void resetDeviceKey() {
        deviceKey = "";
    }

    /**
     * The stored int goes through toChannelOrder; a missing value (-1) yields NO_ORDER.
     */
    public static DayRange getChannelOrder(Context context) {
        return toChannelOrder(PreferenceManager.getDefaultSharedPreferences(context).getInt(encodedStrings[50], -1));
    }

    /**
     * Defaults to true when nothing is stored.
     */
    public static boolean isAutoPlayEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(encodedStrings[46], true);
    }

    public static boolean isFlagFortyEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(encodedStrings[40], false);
    }

    /**
     * Asks the PackageManager whether the system feature named by encodedStrings[33] is present.
     */
    public static boolean hasTelevisionFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(encodedStrings[33]);
    }

    public static boolean isSimpleMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(encodedStrings[47], false);
    }

    public static boolean isTvFlagEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(encodedStrings[41], false);
    }

    public static int getPlayerMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(encodedStrings[4], 0);
    }

    /**
     * Defaults to the current time, so a device that has never synced looks as if it has just
     * synced.
     */
    public static long getLastSyncTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(encodedStrings[16], System.currentTimeMillis());
    }

    /**
     * Defaults to 0, unlike getLastSyncTime.
     */
    public static long getLastUpdateTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(encodedStrings[25], 0L);
    }

    /**
     * Runs decryptString on the fixed entry encodedStrings[17].
     */
    public static String getDefaultDecryptedValue() {
        return AppUtils.decryptString(encodedStrings[17]);
    }

    /**
     * Encodes the string's bytes in the charset named by encodedStrings[8], passes them to
     * Crypter.encode, then applies three regex replaceAll passes in order; changing that order
     * changes the output.
     */
    public static String encryptString(String value) {
        byte[] data = null;
        try {
            data = value.getBytes(encodedStrings[8]);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Crypter.encode(data).replaceAll(encodedStrings[11], encodedStrings[13]).replaceAll(encodedStrings[10], encodedStrings[12]).replaceAll(encodedStrings[9], encodedStrings[7]);
    }

    /**
     * The result of Crypter.decode is turned back into a String using the charset named by
     * encodedStrings[8], the same one encryptString uses. Returns null if that charset is
     * unsupported.
     */
    public static String decryptString(String value) {
        String decryptedString = null;
        value.replaceAll(encodedStrings[13], "");
        value.replaceAll(encodedStrings[12], "");
        // Only this call's result is used; it removes every regex match of encodedStrings[7]
        // before decoding.
        String cleaned = value.replaceAll(encodedStrings[7], "");
        byte[] secret;
        try {
            secret = Crypter.decode(cleaned);
        } catch (IOException e) {
            e.printStackTrace();
            secret = null;
        }
        try {
            decryptedString = new String(secret, encodedStrings[8]);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decryptedString;
    }

    /**
     * Returns true until clearFirstRun stores false under encodedStrings[14].
     */
    public static boolean isFirstRun(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(encodedStrings[14], true);
    }

    public static void clearFirstRun(Context context) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putBoolean(encodedStrings[14], false);
        prefs.commit();
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(encodedStrings[39])).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The two wrappers below are exact opposites, since isLanguageUnset returns only 0 or 1.
     */
    public static boolean isLanguageEmptyFlag(Context context) {
        return isLanguageUnset(context) == 1;
    }

    public static boolean hasLanguageSet(Context context) {
        return isLanguageUnset(context) == 0;
    }

    /**
     * Unlike getResourceString, this catches Resources.NotFoundException and returns an empty
     * string.
     */
    public static String getStringOrEmpty(Context context, int resId) {
        String result = "";
        try {
            result = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {}
        return result;
    }

    /**
     * Ignores the context and returns encodedStrings[1], the same base value that applyLocale
     * starts from.
     */
    public static String getDefaultLocaleTag(Context context) {
        return encodedStrings[1];
    }

    /**
     * Defaults to 7 when no page size is stored.
     */
    public static int getPageSize(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(encodedStrings[20], 7);
    }

    public static Locale getLocaleFromSettings(Context context) {
        return new Locale(encodedStrings[1]);
    }

    /**
     * A code equal to entry 48 is first replaced by entry 22; a code equal to entry 49 becomes
     * entry 1. Any other code is returned unchanged.
     */
    public static String normalizeLocaleCode(String code) {
        if (code.equals(encodedStrings[48])) {
            code = encodedStrings[22];
        }
        return code.equals(encodedStrings[49]) ? encodedStrings[1] : code;
    }

    /**
     * Returns an empty string when the package cannot be found.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {}
        return versionName;
    }

    /**
     * Formats encodedStrings[52] with the app name resource and the version name.
     */
    public static String getAppTitle(Context context) {
        return String.format(encodedStrings[52], context.getResources().getString(R.string.app_name), AppUtils.getAppVersionName(context));
    }

    /**
     * Returns -1 when package info cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo == null ? -1 : packageInfo.versionCode;
    }

    /**
     * Both bounds are shifted by getTimezoneOffsetMillis in seconds. Only end is used afterwards:
     * seconds left until end are clamped at 0 and truncated to whole minutes. Example: 150 s left
     * gives 2, and a past end gives 0.
     */
    public static String formatRemainingTime(long begin, long end) {
        long timeShift = AppUtils.getTimezoneOffsetMillis() / 1000;

        begin += timeShift;
        end += timeShift;

        long differenceInSeconds = end - System.currentTimeMillis() / 1000;
        return String.format(encodedStrings[18], (differenceInSeconds >= 0 ? differenceInSeconds : 0) / 60);
    }

    /**
     * Same as formatRemainingTime, but uses the channel's shift, which is 0 for a zero-timestamp
     * channel when a timeshift is configured.
     */
    public static String formatChannelRemainingTime(long begin, long end, Channel channel) {
        long timeShift = getChannelTimeShift(channel) / 1000L;

        begin += timeShift;
        end += timeShift;

        long differenceInSeconds = end - System.currentTimeMillis() / 1000;
        return String.format(encodedStrings[18], (differenceInSeconds >= 0 ? differenceInSeconds : 0) / 60);
    }

    /**
     * Same formula as getChannelTimeShift without the zero case; timeshift is divided by 60 first,
     * with the same truncation.
     */
    public static int getTimezoneOffsetMillis() {
        long now = System.currentTimeMillis();
        TimeZone timeZone = TimeZone.getTimeZone(encodedStrings[15]);
        int daylightSavingsOffset = 0;
        if (timeZone.inDaylightTime(new Date(now))) {
            daylightSavingsOffset = timeZone.getDSTSavings();
        }

        int timeShift = AppConfig.getInstance().getSettings().getConfig().getTimeshift() / 60 * 3600 * 1000;

        return timeZone.getRawOffset() - daylightSavingsOffset + timeShift;
    }

    /**
     * Compares the value stored under encodedStrings[38] with literals to get a level from 1 to 9.
     * An unmatched value returns 4, which applyTheme maps to Theme_Factor4.
     */
    public static int getFontSizeLevel(Context context) {
        String fontSize = PreferenceManager.getDefaultSharedPreferences(context).getString(encodedStrings[38], "");
        if (fontSize.equals("")) {
            return 1;
        }
        if (fontSize.equals("")) {
            return 2;
        }
        if (fontSize.equals("")) {
            return 3;
        }
        if (fontSize.equals("")) {
            return 4;
        }
        if (fontSize.equals("")) {
            return 5;
        }
        if (fontSize.equals("")) {
            return 6;
        }
        if (fontSize.equals("")) {
            return 7;
        }
        if (fontSize.equals("")) {
            return 8;
        }
        if (fontSize.equals("")) {
            return 9;
        }
        return 4;
    }

    public static String getSavedFontSize(Context context) {
        String saved = PreferenceManager.getDefaultSharedPreferences(context).getString(encodedStrings[38], "");
        return saved.equals("") ? "" : saved;
    }

    /**
     * Text size is the font level plus 22, so level 1 gives 23 and the default of 4 gives 26.
     * TextView.setTextSize(float) treats this as scaled pixels. The toast view is expected to be a
     * LinearLayout whose first child is a TextView.
     */
    public static void showToast(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView tv = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
        tv.setTextSize(AppUtils.getFontSizeLevel(context) + 22);
        toast.show();
    }

    /**
     * Ignores the context and formats encodedStrings[2] with encodedStrings[1].
     */
    public static String getLocaleTag(Context context) {
        return String.format(encodedStrings[2], encodedStrings[1]);
    }

    /**
     * Returns the Russian or English resource for the first two matches and the German resource
     * for every other code, including codes that readLanguageCode reset.
     */
    public static String getLanguageName(Context context) {
        String lang = AppUtils.readLanguageCode(context);
        if (lang.equals("")) {
            return context.getResources().getString(R.string.russian);
        }
        if (lang.equals("")) {
            return context.getResources().getString(R.string.english);
        }
        return context.getResources().getString(R.string.deutsch);
    }

    /**
     * Starts from encodedStrings[1], switches to entry 23 or entry 22 by comparing code with
     * literals, and, when controlFlag is zero, returns as soon as entry 23 is chosen.
     */
    public static String getLanguageLocaleCode(Context context, String code) {
        String localeCode = encodedStrings[1];
        if (code.equals("")) {
            localeCode = encodedStrings[23];
            if (ChannelsActivity.controlFlag == 0) {
                return localeCode;
            }
        }
        if (!code.equals("")) {
            return localeCode;
        }
        return encodedStrings[22];
    }

    /**
     * Lets Resources.NotFoundException escape; use getStringOrEmpty when a missing id should give
     * an empty string.
     */
    public static String getResourceString(Context context, int resourceId) {
        return context.getResources().getString(resourceId);
    }

    /**
     * A ClassCastException, thrown when the stored value under encodedStrings[35] is not a String,
     * leaves the code empty. A code outside the accepted set is also reset to empty.
     */
    public static String readLanguageCode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String code = "";
        try {
            code = prefs.getString(encodedStrings[35], "");
        } catch (ClassCastException e) {}
        if (!code.equals("") && !code.equals("") && !code.equals("")) {
            code = "";
        }
        return code;
    }

    /**
     * Zeroes the hour, minute, second and millisecond fields in the zone named by
     * encodedStrings[15]. Example: 14:35:20.500 in that zone becomes 00:00:00.000 of the same day
     * there.
     */
    public static Date truncateToDayUtc(Date originalDate) {
        TimeZone.getDefault();
        Calendar calendar = GregorianCalendar.getInstance(TimeZone.getTimeZone(encodedStrings[15]));
        calendar.setTime(originalDate);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Gives the same result as truncateToDayUtc, but sets the zone on an instance created by
     * Calendar.getInstance().
     */
    public static Date truncateToDay(Date originalDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(encodedStrings[15]));
        calendar.setTime(originalDate);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static int getChannelRowCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(encodedStrings[19], -1);
    }

    public static int getLastChannelIndex(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(encodedStrings[24], -1);
    }

    /**
     * Returns the cached value without reading preferences; it is null or empty until
     * getDeviceKeyOrCreate has filled it.
     */
    public static String getDeviceKey() {
        return AppUtils.deviceKey;
    }

    public static String getLastChannelName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(encodedStrings[6], "");
    }

    /**
     * The key compared with quality URLs in containsQuality; clearLastChannelKey empties it.
     */
    public static String getLastChannelKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(encodedStrings[34], "");
    }

    public static String getLastSearchQuery(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(encodedStrings[32], "");
    }

    /**
     * timestamp is in seconds. The pattern encodedStrings[36] is applied in the device's default
     * time zone and locale, not in the zone used by the day-truncation methods.
     */
    public static String convertTimestampToTime(long timestamp) {
        Date date = new Date(timestamp * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat(encodedStrings[36]);
        sdf.setCalendar(calendar);
        return sdf.format(date);
    }

    /**
     * Returns the value of the first child that is not an element, such as a text or CDATA node.
     * Returns an empty string when the element has no children or only element children. With a
     * non-zero controlFlag, only the first child is inspected.
     */
    public static String getElementText(String tag, Element element) {
        int flag = ChannelsActivity.controlFlag;
        String text = "";
        NodeList childNodes = element.getChildNodes();
        int i = 0;
        while (i < childNodes.getLength()) {
            Node node = childNodes.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                text = node.getNodeValue();
                if (flag == 0) {
                    return text;
                }
            }
            i++;
            if (flag != 0) {
                break;
            }
        }
        return text;
    }

    /**
     * getWeekdays is indexed by Calendar day constants from 1 to 7, and index 0 is empty. Example:
     * Calendar.MONDAY (2) gives the locale's full Monday name. An index past the end gives an
     * empty string; a negative one throws.
     */
    public static String getWeekdayName(int dayOfWeek, Locale locale) {
        String[] weekdays = new DateFormatSymbols(locale).getWeekdays();
        return dayOfWeek < weekdays.length ? weekdays[dayOfWeek] : "";
    }

    /**
     * Same indexing as getWeekdayName, but returns abbreviated names.
     */
    public static String getShortWeekdayName(int dayOfWeek, Locale locale) {
        String[] weekdays = new DateFormatSymbols(locale).getShortWeekdays();
        return dayOfWeek < weekdays.length ? weekdays[dayOfWeek] : "";
    }

    /**
     * Out-of-range indices and strings that fail to parse both give Color.BLACK; a negative index
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int parseColorAt(int index) {
        int parsedColor = Color.BLACK;
        if(index < AppUtils.colors.length) {
            try {
                parsedColor = Color.parseColor(AppUtils.colors[index]);
            }
            catch(IllegalArgumentException ignored) {

            }
            catch(StringIndexOutOfBoundsException ignored) {

            }
        }

        return parsedColor;
    }

    /**
     * Hashes the platform-default bytes of input with the digest named by encodedStrings[0]. With
     * a non-zero controlFlag, it returns only the first byte's hex. Returns an empty string when
     * the algorithm is unavailable.
     */
    public static final String md5HexBuffer(String input) {
        int flag = ChannelsActivity.controlFlag;
        String hex;
        try {
            MessageDigest digest = MessageDigest.getInstance(encodedStrings[0]);
            digest.update(input.getBytes());
            byte[] bytes = digest.digest();
            StringBuffer outputStringBuffer = new StringBuffer();
            int i = 0;
            while (i < bytes.length) {
                // Masking with 0xff stops sign extension: a byte of -1 becomes 255 and prints as
                // ff rather than ffffffff.
                hex = Integer.toHexString(bytes[i] & 0xff);
                if (flag != 0) {
                    return hex;
                }
                while (hex.length() < 2) {
                    hex = "" + hex;
                }
                outputStringBuffer.append(hex);
                i++;
            }
            return outputStringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            hex = "";
        }
        return hex;
    }

    /**
     * Writes two hex digits per digest byte, high nibble first. Example: byte 0x0A becomes 0 then
     * a, and 0xF3 becomes f then 3. The builder is sized to twice the digest length. Returns null
     * when the algorithm is missing; a non-zero controlFlag stops after the first byte.
     */
    public static final String md5HexForced(String input) {
        int flag = ChannelsActivity.controlFlag;
        String result;
        try {
            MessageDigest digest = MessageDigest.getInstance(encodedStrings[0]);
            digest.reset();
            digest.update(input.getBytes());
            byte[] hash = digest.digest();
            int size = hash.length;
            StringBuilder sb = new StringBuilder(size << 1);
            for (int i = 0; i < size; i++) {
                sb.append(Character.forDigit((hash[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(hash[i] & 0xf, 16));
                if (flag != 0) {
                    break;
                }
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    public static String md5Hex(String input) {
        String output = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(encodedStrings[0]);
            digest.update(input.getBytes());
            // Signum 1 makes the digest a non-negative number, and %032x left-pads with zeros to
            // at least 32 hex digits. Returns null after printing the error when the algorithm is
            // missing.
            BigInteger number = new BigInteger(1, digest.digest());
            output = String.format("%032x", number);
        } catch (NoSuchAlgorithmException e) {
            System.out.println(encodedStrings[37] + e.getMessage());
        }
        return output;
    }

    /**
     * source must be non-null. An empty string is returned as is; otherwise the string is trimmed
     * and every regex match of encodedStrings[42] is removed.
     */
    public static String trimAndStripSpaces(String source) {
        if (!source.equals("")) {
            source = source.trim().replaceAll(encodedStrings[42], "");
        }
        return source;
    }
}
