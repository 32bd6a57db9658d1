/*
 * Posts a FocusRequestRunnable wrapping this object to the supplied handler, so the follow-up runs
 * on the handler's thread.
 */
package com.media.RusTV;

import android.os.Handler;

class ChannelsLoadRunnable implements Runnable {
   final ChannelsActivity activity;
   final Handler handler;

   ChannelsLoadRunnable(ChannelsActivity activity, Handler handler) {
      this.activity = activity;
      this.handler = handler;
   }

   @Override
   public void run() {
      this.handler.post(new FocusRequestRunnable(this));
   }
}
