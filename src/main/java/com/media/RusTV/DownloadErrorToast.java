/*
 * When run, shows a long toast with the download_error string in the activity of the owning
 * download task.
 */
package com.media.RusTV;

import android.widget.Toast;

class DownloadErrorToast implements Runnable {

    final DownloadTask host;

    DownloadErrorToast(DownloadTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        Toast.makeText(host.activity,
                host.activity.getResources().getString(R.string.download_error), Toast.LENGTH_LONG).show();
    }
}
