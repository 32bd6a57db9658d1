package com.media.RusTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.media.RusTV.service.AppConfig;

public abstract class AboutDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
   private static final String[] labels = new String[]{decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars(""))};
   private Context context;
   private TextView copyrightView;

   public AboutDialog(Context context) {
      super(context);
      this.context = context;
      View view = ((LayoutInflater)context.getSystemService(labels[3])).inflate(R.layout.about_layout, null);
      this.setTitle(R.string.information);
      this.setView(view);
      this.copyrightView = (TextView)view.findViewById(R.id.copyright_text);
      this.copyrightView.setText(labels[2]);
      TextView nameView = (TextView)view.findViewById(R.id.prgName);
      if(nameView != null) {
         String versionName = "";

         try {
            versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
         } catch (PackageManager.NameNotFoundException e) {
            // The version stays empty when the package info is unavailable.
         }

         // The pattern gets the app name first and the version second; when the package info
         // cannot be read, an empty string takes the version's place.
         nameView.setText(String.format(labels[0], this.context.getResources().getString(R.string.app_name), versionName));
      }

      String windowId = String.format(labels[1], AppConfig.getInstance().getSettings().getId());
      ((TextView)view.findViewById(R.id.wndID)).setText(windowId);
      ((TextView)view.findViewById(R.id.wndTitle)).setText(AppConfig.getInstance().getSettings().getTitle());
      this.setPositiveButton(android.R.string.ok, this);
   }

   // Decodes an obfuscated string with a repeating five-value XOR key.
   private static String decrypt(char[] chars) {
      int length = chars.length;

      // Each character is XORed with the key chosen by its position modulo 5, so index 7 uses the
      // key from case 2; the array is changed in place and then interned as a string.
      for(int index = 0; length > index; ++index) {
         char c = chars[index];
         char key;
         switch(index % 5) {
         case 0:
            key = 15;
            break;
         case 1:
            key = 33;
            break;
         case 2:
            key = 55;
            break;
         case 3:
            key = 91;
            break;
         default:
            key = 83;
         }

         chars[index] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      // A one-character input is XORed with 83 here before decrypt applies its own key at position
      // 0.
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 83);
      }

      return chars;
   }

   public void dismissDialog(DialogInterface dialog) {
      dialog.dismiss();
   }

   public abstract void onConfirm();

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // OK runs onConfirm before dismissing; any other button closes the dialog through
      // dismissDialog, which subclasses can override.
      if(which == DialogInterface.BUTTON_POSITIVE) {
         this.onConfirm();
         dialog.dismiss();
         if(ChannelsActivity.branchFlag == 0) {
            return;
         }
      }

      this.dismissDialog(dialog);
   }
}
