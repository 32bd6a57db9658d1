/*
 * Downloads one stream on a background thread with OkHttp, saves it to a folder on external
 * storage or to the app's private files directory, and then starts an activity whose intent data
 * is the saved file. onPreExecute shows the login activity's download dialog. doInBackground feeds
 * it percentage strings through publishProgress and onProgressUpdate, and onPostExecute dismisses
 * it. Only the first StreamInfo argument is used. An IOException during the transfer posts a
 * DownloadErrorToast to the UI thread instead of launching the activity.
 */
package com.media.RusTV;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask extends AsyncTask<StreamInfo, String, Void> {
    /**
     * Constants as used below: [0] is compared with the storage state, [1] is the intent action,
     * [2] is the prefix of the quality URI, [3] is the MIME type, and [4] is a format pattern for
     * the folder path that takes the package name.
     */
    private static final String[] strings = {
            decryptString(stringToChars("")),
            decryptString(stringToChars("")),
            decryptString(stringToChars("")),
            decryptString(stringToChars("")),
            decryptString(stringToChars(""))
    };

    final LoginActivity activity;

    public DownloadTask(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(final StreamInfo... videoInfo)
    {
        boolean isError = false;
        // guardFlag is read once here; when it is non-zero, each copy loop stops after its first
        // chunk.
        int flag = ChannelsActivity.guardFlag;
        // Resets the dialog to 0% before the request is made.
        publishProgress("0");

        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                .url(videoInfo[0].getUrl())
                .build();


            // execute() blocks this background thread until the response arrives and throws
            // IOException on a network failure, which the catch below handles.
            Response response = okHttpClient.newCall(request).execute();

            // The size from the response headers is the denominator for the progress percentage.
            final long totalBytes = response.body().contentLength();

            BufferedInputStream input = new BufferedInputStream(response.body().byteStream());

            File targetFile;
            final String state = Environment.getExternalStorageState();
            // If the state matches strings[0], the file goes to a folder on external storage;
            // otherwise it goes to the app's files directory.
            if (strings[0].equals(state)) {
                String cachePath = Environment.getExternalStorageDirectory()
                        .getPath() + String.format(strings[4], this.activity.getPackageName());
                File cacheDir = new File(cachePath);
                // The folder is deleted recursively and then recreated, so files from earlier
                // downloads are removed before writing.
                AppUtils.deleteRecursively(new File(cachePath));

                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                targetFile = new File(cacheDir, videoInfo[0].getName());



                FileOutputStream output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Uses long arithmetic so total*100 cannot overflow an int; for example,
                    // 512000 of 1024000 bytes gives 51200000 / 1024000 = 50.
                    publishProgress("" + (int) ((total * 100) / totalBytes));
                    output.write(data, 0, count);
                    if(flag != 0)
                        break;
                }

                // streams are only finished when the whole body was read
                if (count == -1) {
                    output.flush();
                    output.close();
                    input.close();
                }
                // setDataAndType below replaces this data URI, so the receiver gets the action,
                // the file URI and the MIME type.
                Uri path = Uri.parse(strings[2] + videoInfo[0].getQuality());
                Intent intent = new Intent(strings[1], path);
                intent.setDataAndType(Uri.fromFile(new File(targetFile.getAbsolutePath())), strings[3]);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                // Any earlier file with the same name in getFilesDir() is deleted before a new one
                // is opened.
                File cacheFile = new File(this.activity.getFilesDir(), videoInfo[0].getName());
                if (cacheFile != null) {
                    cacheFile.delete();
                }
                FileOutputStream output = null;
                try {
                    // openFileOutput writes into getFilesDir(), which is why the intent below can
                    // point at new File(getFilesDir(), name).
                    output = this.activity.getBaseContext().openFileOutput(videoInfo[0].getName(), Context.MODE_WORLD_READABLE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                byte data[] = new byte[1024];
                int count;
                // Same copy loop as the external branch but without publishProgress, so the dialog
                // stays at 0% on this path.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                    if(flag != 0)
                        break;
                }

                // streams are only finished when the whole body was read
                if (count == -1) {
                    output.flush();
                    output.close();
                    input.close();
                }

                Uri path = Uri.parse(strings[2] + videoInfo[0].getQuality());
                Intent intent = new Intent(strings[1], path);
                intent.setDataAndType(Uri.fromFile(new File(this.activity.getFilesDir(), videoInfo[0].getName())), strings[3]);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

        } catch (IOException e) {
            isError = true;
        }

        if (isError) {
            // Toasts must be shown on the UI thread, so the error is posted there instead of being
            // shown from doInBackground.
            activity.runOnUiThread(new DownloadErrorToast(this));
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        // Runs on the UI thread after doInBackground returns, on both the success path and the
        // IOException path.
        activity.dismissDialog(LoginActivity.DIALOG_DOWNLOAD);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(String[] values)
    {
        // Each published value is a decimal percentage string that is parsed back to an int for
        // the bar.
        activity.progressDialog.setProgress(Integer.parseInt(values[0]));
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground starts.
        activity.showDialog(LoginActivity.DIALOG_DOWNLOAD);
    }


    /**
     * XORs each char in place with one of five fixed keys chosen by index % 5 (for example, index
     * 7 uses the key for 2), then interns the result.
     */
    private static String decryptString(char[] chArr) {
        for(int i = 0, len = chArr.length; len > i; ++i) {
            char orig = chArr[i];
            int key;
            switch(i % 5) {
                case 0: key = 40; break;
                case 1: key = 79; break;
                case 2: key = 55; break;
                case 3: key = 16; break;
                case 4: key = 1; break;
                default: key = 1; break;
            }
            chArr[i] = (char)(orig ^ key);
        }
        return new String(chArr).intern();
    }

    /**
     * A one-char input is XORed with 1 first, on top of the index-0 key that decryptString
     * applies.
     */
    private static char[] stringToChars(String str) {
        char [] chArr = str.toCharArray();
        if(chArr.length == 1) {
            chArr[0] ^= 1;
        }
        return chArr;
    }
}
