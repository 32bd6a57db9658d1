/*
 * Dialog button handler that reads the search field, trims it and strips spaces through AppUtils,
 * and starts a video search.
 */
package com.media.RusTV;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class SearchClickListener implements DialogInterface.OnClickListener {
   final ChannelsActivity activity;
   final EditText searchField;

   SearchClickListener(ChannelsActivity activity, EditText searchField) {
      this.activity = activity;
      this.searchField = searchField;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      int flag = ChannelsActivity.branchFlag;
      String query = AppUtils.trimAndStripSpaces(this.searchField.getText().toString());
      if(query != "") {
         // A query of three or more characters is saved as the last channel name, switches the
         // activity to the VOD_SEARCH group and loads page 1. With branchFlag at zero, any shorter
         // query ends in the short-search toast instead; for example, "ab" fails the length check
         // and reaches the toast.
         if(query.length() > 2) {
            AppUtils.saveLastChannelName(this.activity, query);
            ChannelsActivity.setVodGroup(this.activity, AppUtils.VOD_SEARCH);
            ChannelsActivity.loadPage(this.activity, 1);
            if(flag == 0) {
               return;
            }
         }

         AppUtils.showToast(this.activity, this.activity.getResources().getString(R.string.search_string_short), Toast.LENGTH_LONG);
         if(flag == 0) {
            return;
         }
      }

      AppUtils.showToast(this.activity, this.activity.getResources().getString(R.string.search_string_short), Toast.LENGTH_LONG);
   }
}
