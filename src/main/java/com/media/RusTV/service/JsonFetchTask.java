/*
 * Runs one HTTP POST on a background thread, parses the reply body as a JSON object and hands the
 * result to an AppConfig listener on the UI thread. Before the request, onPreExecute picks a
 * progress message for the request mode and shows a cancelable dialog unless the mode is a silent
 * one. The message comes from app resources when the listener has a Context, or from the static
 * messages array otherwise. doInBackground reuses a cookie store given through runWithCookies, and
 * after the first response it keeps the client's store so callers can read it with getCookies.
 * onPostExecute and onCancelled both dismiss the dialog, and onPostExecute then passes this task
 * and the parsed JSON, or null on any failure, to handleResponse.
 */
package com.media.RusTV.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.media.RusTV.AppLog;
import com.media.RusTV.AppUtils;
import com.media.RusTV.R;
import com.media.RusTV.RequestType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetchTask extends AsyncTask<String, Void, JSONObject> {

    // Decodes a string using a cyclic XOR key
    private static String xorDecode(char[] encoded) {
        // The key cycles every five characters by position: index 0 uses 67, index 6 gives 6 % 5 =
        // 1 and uses 92, and index 9 gives 4 and uses 110.
        for (int i = 0; i < encoded.length; i++) {
            int key = i % 5 == 0 ? 67 :
                    i % 5 == 1 ? 92 :
                            i % 5 == 2 ? 30 :
                                    i % 5 == 3 ? 85 :
                                            110;
            // The XOR is done in place, so the caller's array is overwritten.
            encoded[i] ^= key;
        }
        return new String(encoded).intern();
    }

    // Converts an encoded literal to characters, flipping the first one when it is shorter than two
    private static char[] toKeyChars(String encoded) {
        char[] chars = encoded.toCharArray();
        // Only one-character input is flipped here with 0x6e; longer input passes through
        // unchanged to xorDecode.
        if (chars.length == 1) {
            chars[0] ^= 0x6e;
        }
        return chars;
    }

    // Builds and returns the full array of decoded messages
    private static String[] buildKeys() {
        char[] p0 = toKeyChars("");
        char[] p1 = toKeyChars("");
        char[] p2 = toKeyChars("");
        char[] p3 = toKeyChars("");
        char[] p4 = toKeyChars("");
        char[] p5 = toKeyChars("");
        char[] p6 = toKeyChars("");
        char[] p7 = toKeyChars("");
        char[] p8 = toKeyChars("");
        char[] p9 = toKeyChars("");
        char[] p10 = toKeyChars("");
        char[] p11 = toKeyChars("");

        // Order matters because onPreExecute reads fixed indexes 0 to 11, so reordering entries
        // changes which fallback message each mode shows.
        return new String[]{
                xorDecode(p0),
                xorDecode(p1),
                xorDecode(p2),
                xorDecode(p3),
                xorDecode(p4),
                xorDecode(p5),
                xorDecode(p6),
                xorDecode(p7),
                xorDecode(p8),
                xorDecode(p9),
                xorDecode(p10),
                xorDecode(p11)
        };
    }

    // Fallback progress messages used when no resources are available
    private static final String[] messages = buildKeys();

    /**
     * Decides in onPreExecute which message to use and whether a dialog appears; the listener gets
     * this task back and can read the mode with getMode.
     */
    private RequestType mode;
    private AppConfig listener;
    /**
     * Null until runWithCookies sets it or the first response in doInBackground fills it.
     */
    private CookieStore cookies = null;
    private String url = "";
    /**
     * Created only in onPreExecute for modes that show a dialog, and set back to null once
     * dismissed.
     */
    private ProgressDialog progressDialog = null;

    public JsonFetchTask(AppConfig listener, RequestType mode, String url) {
        this.url = url;
        this.listener = listener;
        this.mode = mode;
        progressDialog = null;
    }

    /**
     * Reads the whole stream line by line and appends a newline after each line, so non-empty text
     * always ends with one; an IOException returns an empty string and discards what was read so
     * far.
     */
    private String readStream(InputStream is) {
        String answer = "";

        if (is == null)
            return "";

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            answer = sb.toString();
        } catch (IOException e) {
        }
        return answer;
    }

    public RequestType getMode() {
        return mode;
    }

    @Override
    protected JSONObject doInBackground(String... params) {

        // This local url shadows the field, so the request goes to params[0], the value passed to
        // execute.
        String url = params[0];
        AppLog.logInfo(url);

        JSONObject jsonObject = null;
        HttpResponse response = null;
        HttpEntity entity = null;

        InputStream in = null;
        DefaultHttpClient client = new DefaultHttpClient();
        // Reusing the stored cookie store sends cookies collected by an earlier request along with
        // this one.
        if (cookies != null) {
            client.setCookieStore(cookies);
        }

        HttpPost httpPost = null;

        // HttpPost throws IllegalArgumentException for a malformed url; httpPost then stays null
        // and the task returns null without sending anything.
        try {
            httpPost = new HttpPost(url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            httpPost = null;
        }

        if (httpPost != null) {

            // The User-Agent header is set to the value returned by AppUtils.getDeviceKey.
            HttpProtocolParams.setUserAgent(client.getParams(),
                    AppUtils.getDeviceKey());
            // Any failure while executing, not only protocol or I/O errors, is printed and leaves
            // response null, so the listener receives null.
            try {
                response = client.execute(httpPost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                response = null;
            } catch (IOException e) {
                e.printStackTrace();
                response = null;
            } catch (Exception e) {
                e.printStackTrace();
                response = null;
            }

            if (response != null) {
                entity = response.getEntity();

                if (null != entity) {

                    try {
                        in = entity.getContent();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    String data = readStream(in);

                    // readStream never returns null, so parsing is always attempted; an empty or
                    // non-JSON body throws JSONException and leaves jsonObject null.
                    if (data != null)
                        try {
                            jsonObject = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            throw (e);
                        }
                    }
                    // The client's store is saved only when no store was supplied, so a store
                    // passed to runWithCookies is never replaced, and getCookies can hand it to
                    // the next task.
                    CookieStore cookies = client.getCookieStore();
                    try {
                        if (this.cookies == null) {
                            this.cookies = cookies;
                        }
                    } catch (IllegalArgumentException e) {
                        throw (e);
                    }
                }
            }
        }
        // Null whenever building the request, executing it, reading the body or parsing the JSON
        // failed.
        return jsonObject;
    }

    public void setMode(RequestType mode) {
        this.mode = mode;
    }

    /**
     * Sets the cookie store first, then executes with the url given to the constructor; an
     * AsyncTask runs only once, so a second call throws IllegalStateException.
     */
    public void runWithCookies(CookieStore cookies) {
        this.cookies = cookies;
        this.execute(url);
    }

    @Override
    protected void onPostExecute(JSONObject json) {

        // The dialog is dismissed before the callback, and any exception from dismiss is swallowed
        // so the listener is still called.
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
            progressDialog = null;
        } catch (Exception e) {

        }

        try {
            // The listener receives this task so it can check getMode and getCookies; a null json
            // means the request failed.
            listener.handleResponse(this, json);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    public CookieStore getCookies() {
        return cookies;
    }

    /**
     * On cancel only the dialog is closed; the listener is not called.
     */
    @Override
    protected void onCancelled() {

        try {
            if (progressDialog != null)
                progressDialog.dismiss();
            progressDialog = null;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPreExecute() {
        // Modes not listed in the switch fall to default and show a dialog with an empty message.
        boolean showProgressDialog = true;
        String message = "";

        Resources res = null;
        if (listener.getContext() != null) res = listener.getContext().getResources();

        // Each group of modes picks a resource string, or the fallback at a fixed index when there
        // is no Context; the EPG and settings groups set a message but still turn the dialog off.
        switch (mode) {
            case EPG_SILENT:
                showProgressDialog = false;
                break;
            case LOGIN:
            case GET_ACCOUNT_INFO:
            case CHANNEL_LIST:
            case CHANNEL_LIST_FIRST_TIME:
            case CHANNEL_LIST_FULL:
                if (res != null)
                    message = res.getString(R.string.msg_load_channel_list);
                else
                    message = messages[9];
                break;
            case URL:
            case URL_PROTECTED:
            case URL_ARCHIVE:
            case URL_PROTECTED_ARCHIVE:
            case VOD_FILM_URL:
                if (res != null)
                    message = res.getString(R.string.msg_get_url_loading);
                else
                    message = messages[0];
                break;
            case FAVORITES_GET:
                if (res != null)
                    message = res.getString(R.string.msg_get_favorites);
                else
                    message = messages[4];
                break;
            case FAVORITES_SET_CHANNEL:
                if (res != null)
                    message = res.getString(R.string.msg_set_favorite);
                else
                    message = messages[5];
                break;
            case FAVORITES_REMOVE_CHANNEL:
                if (res != null)
                    message = res.getString(R.string.msg_remove_favorite);
                else
                    message = messages[11];
                break;
            case EPG:
            case EPG_NO_DATABASE:
            case EPG_CURRENT:
                if (res != null)
                    message = res.getString(R.string.msg_epg);
                else
                    message = messages[7];
                showProgressDialog = false;
                break;
            case LOGOUT:
                if (res != null)
                    message = res.getString(R.string.msg_logout);
                else
                    message = messages[8];
                break;
            case SETTINGS_GET_BITRATE:
            case SETTINGS_GET_CACHING:
            case SETTINGS_GET_STREAM_SERVER:
            case SETTINGS_GET_TIMESHIFT:
            case SETTINGS_GET_TIMEZONE:
                if (res != null)
                    message = res.getString(R.string.msg_get_settings);
                else
                    message = messages[6];
                showProgressDialog = false;
                break;
            case SETTINGS_SET_BITRATE:
            case SETTINGS_SET_CACHING:
            case SETTINGS_SET_STREAM_SERVER:
            case SETTINGS_SET_TIMESHIFT:
            case SETTINGS_SET_TIMEZONE:
            case SETTINGS_SET_PARENT_CODE:
            case SETTINGS_SET_INTERFACE_LANGUAGE:
                if (res != null)
                    message = res.getString(R.string.msg_set_settings);
                else
                    message = messages[1];
                showProgressDialog = false;
                break;
            case EPG_SEARCH:
                if (res != null)
                    message = res.getString(R.string.msg_search_epg);
                else
                    message = messages[3];
                break;
            // These VOD favorites modes share fallback index 4 with FAVORITES_GET.
            case VOD_FAVORITES_GET:
            case VOD_FAVORITES_INIT:
            case VOD_INIT:
                if (res != null)
                    message = res.getString(R.string.msg_get_favorites_vod);
                else
                    message = messages[4];
                break;
            case VOD_MOVIES_GENRE:
                if (res != null)
                    message = res.getString(R.string.msg_vod_get_video_list);
                else
                    message = messages[10];
                break;
            case VOD_GET_MOVIES_DATA:
                if (res != null)
                    message = res.getString(R.string.msg_vod_get_genres);
                else
                    message = messages[2];
                break;
            // These modes show no dialog and leave the message empty.
            case VOD_FAVORITES_UPDATE_ADD:
            case VOD_FAVORITES_UPDATE_DELETE:
                showProgressDialog = false;
                break;
            default:
                showProgressDialog = true;
        }

        Context context = null;
        try {
            context = listener.getContext();
        } catch (IllegalArgumentException e) {
            throw (e);
        }

        // A dialog needs both a Context and a mode that allows one, so without a Context nothing
        // is shown for any mode.
        if (context != null && showProgressDialog) {

            try {
                progressDialog = ProgressDialog.show(listener.getContext(), "", message);
                // Cancelable lets the back key close the dialog, but that alone does not cancel
                // the task.
                progressDialog.setCancelable(true);
            } catch (IllegalArgumentException e) {
                throw (e);
            }
        }
    }
}
