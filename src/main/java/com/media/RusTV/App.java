/*
 * An Application subclass that sets up the process when it starts. On a TV device it adds a
 * home-screen launcher shortcut once. It builds the user agent used by the ExoPlayer data-source
 * factories, and on a first run with a major Android release of 6 or higher it resets the stored
 * sort preference. It then refreshes the device key and prepares the drawable and image-loader
 * caches. createHttpDataSourceFactory reads userAgent, which is set in onCreate, so the factories
 * should only be requested after onCreate has run.
 */
package com.media.RusTV;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends Application {
    /**
     * Built once when the class loads: each literal goes through toScrambledChars and then
     * decrypt. Members read entries by position.
     */
    private static final String[] STRINGS = {decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars(""))};
    protected String userAgent;

    /**
     * Changes the passed array in place by XOR-ing each char with a key picked by its position mod
     * 5, then returns the interned string. For example, index 7 gives 7 % 5 = 2, so key 51.
     */
    private static String decrypt(char[] chars) {
        int key;
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[index] = (char) (key ^ ch);
        }
        return new String(chars).intern();
    }

    /**
     * Only one-character strings get an extra XOR with '2' before decrypt; longer strings pass
     * through unchanged.
     */
    private static char[] toScrambledChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ '2');
        }
        return charArray;
    }

    private void addLauncherShortcut() {
        // Runs only in television UI mode, and only while the long stored under STRINGS[1] is 0
        // (the default when it is absent). Writing 1 before the broadcast means later starts skip
        // this block. commit() writes synchronously.
        if (((UiModeManager) getSystemService(STRINGS[4])).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION && PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getLong(STRINGS[1], 0) == 0) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            edit.putLong(STRINGS[1], 1);
            edit.commit();
            Intent intent = new Intent(this, LoginActivity.class);
            // The broadcast carries the LoginActivity launch intent, the app name and the icon
            // resource, and is sent with action STRINGS[2].
            Intent shortcutIntent = new Intent();
            shortcutIntent.putExtra(STRINGS[5], intent);
            shortcutIntent.putExtra(STRINGS[3], getString(R.string.app_name));
            shortcutIntent.putExtra(STRINGS[6], Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
            shortcutIntent.setAction(STRINGS[2]);
            sendBroadcast(shortcutIntent);
        }
    }

    public HttpDataSource.Factory createHttpDataSourceFactory(TransferListener listener) {
        // Uses the current userAgent, which is still null before onCreate runs.
        return new DefaultHttpDataSourceFactory(this.userAgent, listener);
    }

    public boolean isDebugMode() {
        return false;
    }

    public DataSource.Factory createDataSourceFactory(TransferListener listener) {
        // Wraps the HTTP factory and passes the same listener to both layers.
        return new DefaultDataSourceFactory(this, listener, createHttpDataSourceFactory(listener));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        addLauncherShortcut();
        this.userAgent = Util.getUserAgent(this, STRINGS[0]);
        // Major version is the leading run of digits of the release string
        String release = Build.VERSION.RELEASE;
        // Counts the leading digits, e.g. "6.0.1" gives majorEnd 1 and version 6. A release with
        // no leading digit gives null, which skips the first-run block.
        int majorEnd = 0;
        while (majorEnd < release.length() && Character.isDigit(release.charAt(majorEnd))) {
            majorEnd++;
        }
        Integer majorVersion = majorEnd > 0 ? Integer.valueOf(release.substring(0, majorEnd)) : null;
        if (majorVersion != null && majorVersion >= 6 && AppUtils.isFirstRun(getApplicationContext())) {
            AppUtils.saveSortPref(getApplicationContext(), "");
            // Clearing the first-run marker after saving keeps the sort reset from repeating on
            // later starts.
            AppUtils.clearFirstRun(getApplicationContext());
        }
        AppUtils.resetDeviceKey();
        AppUtils.getDeviceKeyOrCreate(this);
        DrawableCache.getInstance().loadDrawables(getApplicationContext());
        // Loads images on two threads. The loader must be initialised before any ImageLoader use
        // elsewhere.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).threadPoolSize(2).build());
    }
}
