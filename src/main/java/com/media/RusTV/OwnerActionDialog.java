/*
 * Exit-style dialog, built with a message resource id, whose confirm action asks the owning
 * activity's configuration to log in.
 */
package com.media.RusTV;

import android.content.Context;

class OwnerActionDialog extends ExitDialogBuilder {
   final CancelListener2 owner;

   OwnerActionDialog(CancelListener2 owner, Context context, int messageId) {
      super(context, messageId);
      this.owner = owner;
   }

   @Override
   public void onConfirm() {
      ChannelsActivity.getConfig(this.owner.activity).login();
   }
}
