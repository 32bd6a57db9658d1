/*
 * Checked-change listener tied to a ChannelsActivity; its callback leaves every toggle without
 * effect.
 */
package com.media.RusTV;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   final ChannelsActivity activity;

   CheckedChangeListener(ChannelsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
   }
}
