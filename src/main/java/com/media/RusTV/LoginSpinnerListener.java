/*
 * Handles selections in a login-screen spinner. When LoginActivity is not busy and the item
 * exists, it stores a preference value for the chosen position, commits it, and restarts
 * LoginActivity with CLEAR_TOP so the screen is rebuilt. When the activity is busy, the selection
 * is ignored and only the busy flag is cleared, so the next selection is handled.
 */
package com.media.RusTV;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

public class LoginSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final LoginActivity activity;
    private LoginActivity loginActivity;

    public LoginSpinnerListener(LoginActivity activity, LoginActivity loginActivity)
    {
        this.activity = activity;
        this.loginActivity = loginActivity;
    }

    private static final String prefKey = decryptString(stringToChars(""));

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // guardFlag decides below whether each switch case breaks and whether the method returns
        // before the busy flag is cleared.
        int flag = ChannelsActivity.guardFlag;
        if (!LoginActivity.getBusy(activity))
        {
            if (parent.getItemAtPosition(position) != null) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                // With guardFlag zero, positions 1 and 2 and any other position each write once
                // and stop; with a non-zero flag the cases fall through, so the default write is
                // the last one made.
                switch(position) {
                    case 1:
                        editor.putString(prefKey, "");
                        if(flag == 0)
                            break;

                    case 2:
                        editor.putString(prefKey, "");
                        if(flag == 0)
                            break;

                    default:
                        editor.putString(prefKey, "");
                }
                // commit() writes synchronously, so the value is stored before LoginActivity is
                // restarted.
                editor.commit();
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                // CLEAR_TOP finishes the activities above an existing LoginActivity in the task;
                // without SINGLE_TOP that instance is recreated as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            if(flag == 0)
                return;
        }
        // Reached when the activity was busy, or after the save when guardFlag is non-zero.
        LoginActivity.setBusy(activity, false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

    /**
     * XORs each char in place with one of five keys chosen by index % 5, then interns the result.
     */
    private static String decryptString(char[] chArr) {
        for(int i = 0, len = chArr.length; len > i; ++i) {
            char orig = chArr[i];
            int key;
            switch(i % 5) {
                case 0: key = 74; break;
                case 1: key = 69; break;
                case 2: key = 95; break;
                case 3: key = 54; break;
                case 4: key = 42; break;
                default: key = 42; break;
            }
            chArr[i] = (char)(orig ^ key);
        }
        return new String(chArr).intern();
    }

    private static char[] stringToChars(String str) {
        char [] chArr = str.toCharArray();
        if(chArr.length == 1) {
            chArr[0] ^= 42;
        }
        return chArr;
    }
}
