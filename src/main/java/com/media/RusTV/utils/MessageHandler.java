/*
 * Handler bound to a SurfaceModeNotifier that reacts to one message code, MSG_HIDE, by calling the
 * notifier's static hide().
 */
package com.media.RusTV.utils;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

    final SurfaceModeNotifier owner;

    private MessageHandler(SurfaceModeNotifier notifier) {
        owner = notifier;
    }

    MessageHandler(SurfaceModeNotifier notifier, Placeholder placeholder) {
        this(notifier);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any what value other than MSG_HIDE is ignored.
        switch (msg.what) {
            case SurfaceModeNotifier.MSG_HIDE:
                SurfaceModeNotifier.hide();
                break;
        }
    }

}
