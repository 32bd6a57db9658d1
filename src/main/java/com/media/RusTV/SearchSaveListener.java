/*
 * Dialog button listener that trims the text of an EditText with AppUtils. If the trimmed text is
 * longer than two characters, it stores the text in the default shared preferences and applies it
 * through the activity's search panel in group-search mode. Shorter input shows the
 * short-search-string toast instead.
 */
package com.media.RusTV;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

class SearchSaveListener implements DialogInterface.OnClickListener
{
    final ChannelsActivity activity;
    final EditText input;

    SearchSaveListener(ChannelsActivity activity, EditText input)
    {
        this.activity = activity;
        this.input = input;
    }

    private static final String prefKey = decryptString(stringToChars(""));

    public void onClick(DialogInterface dialog, int whichButton)
    {
        // When guardFlag is non-zero, the returns below are skipped, so the toast is also shown
        // after a search has been applied.
        int flag = ChannelsActivity.guardFlag;
        String searchStr = AppUtils.trimAndStripSpaces(input.getText().toString());
        if(searchStr != "")
        {
            // At least three characters are needed after trimming: "ab" shows the toast, while
            // "abc" is saved and searched.
            if(searchStr.length() > 2)
            {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).edit();
                editor.putString(prefKey, searchStr);
                // commit() stores the string synchronously before searchState is changed and the
                // search is applied.
                editor.commit();
                activity.searchState = AppUtils.GROUP_SEARCH;
                ChannelsActivity.getSearchPanel(activity).applySearch(searchStr);
                if(flag == 0)
                    return;
            }
            AppUtils.showToast(activity, activity.getResources().getString(R.string.search_string_short), Toast.LENGTH_LONG);
            if(flag == 0)
                return;
        }
        // Reached when the first check fails, or when guardFlag is non-zero.
        AppUtils.showToast(activity, activity.getResources().getString(R.string.search_string_short), Toast.LENGTH_LONG);
    }

    /**
     * XORs each char in place with a fixed key for index % 5 values 0 to 3 and uses 16 for the
     * rest, then interns the result.
     */
    private static String decryptString(char[] chArr) {
        for(int i = 0, len = chArr.length; len > i; ++i) {
            char orig = chArr[i];
            int key;
            switch(i % 5) {
                case 0: key = 113; break;
                case 1: key = 87; break;
                case 2: key = 38; break;
                case 3: key = 98; break;
                default: key = 16; break;
            }
            chArr[i] = (char)(orig ^ key);
        }

        return new String(chArr).intern();
    }
    private static char[] stringToChars(String str) {
        char [] chArr = str.toCharArray();
        if(chArr.length == 1) {
            chArr[0] ^= 16;
        }
        return chArr;
    }
}
