/*
 * Broadcast receiver that opens LoginActivity when the received intent carries the action held in
 * expectedAction and AppUtils reports auto play as enabled. The expected action is built at class
 * load by the same toChars-then-decrypt scheme, here with its own key values.
 */
package com.media.RusTV;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Startup extends BroadcastReceiver {
   private static final String expectedAction = decrypt(toChars(""));

   // Decodes an obfuscated string with a repeating five-value XOR key.
   private static String decrypt(char[] chars) {
      int length = chars.length;

      // The position modulo 5 selects the XOR key, so positions 0 and 5 share one key.
      for(int index = 0; length > index; ++index) {
         char c = chars[index];
         char key;
         switch(index % 5) {
         case 0:
            key = 100;
            break;
         case 1:
            key = 33;
            break;
         case 2:
            key = 113;
            break;
         case 3:
            key = 31;
            break;
         default:
            key = 57;
         }

         chars[index] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 57);
      }

      return chars;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // Calling equals on the constant means an intent with no action does not throw; it simply
      // does not match.
      if(expectedAction.equals(intent.getAction()) && AppUtils.isAutoPlayEnabled(context)) {
         Intent loginIntent = new Intent(context, LoginActivity.class);
         // A receiver's context is not an activity, so starting an activity from it needs a new
         // task.
         loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(loginIntent);
      }

   }
}
