/*
 * Runs on the worker thread that MenuDialog starts and posts a FocusHolderRunnable wrapping itself
 * to the Handler created on the dialog's thread.
 */
package com.media.RusTV;

import android.os.Handler;

class DialogShowRunnable implements Runnable {
    final MenuDialog dialog;
    final Handler handler;
    DialogShowRunnable(MenuDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new FocusHolderRunnable(this));
    }
}
