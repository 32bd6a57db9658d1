/*
 * Abstract alert-dialog builder for confirmation prompts. The constructor inflates the exit
 * layout, sets the given title and a question icon, and adds OK and Cancel buttons that both
 * report to this builder's onClick. Subclasses supply onConfirm, which runs only when OK is
 * pressed. The inflater's system service name is a static string decoded when the class loads, so
 * it is ready before any constructor runs.
 */
package com.media.RusTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ExitDialogBuilder extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    private static final String inflaterServiceName;
    private Context context;

    public ExitDialogBuilder(Context context, int titleResId) {
        super(context);
        this.context = context;

        // The cast assumes the service returned for that name is a LayoutInflater; inflating with
        // a null parent means the layout gets no parent layout parameters.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(inflaterServiceName);
        View view = inflater.inflate(R.layout.exit, null);

        this.setTitle(titleResId);
        this.setIcon(R.drawable.question);

        this.setView(view);

        this.setPositiveButton(android.R.string.ok , this);
        this.setNegativeButton(R.string.cancel, this);
    }

    public abstract void onConfirm();

    /**
     * Overridable hook that closes the dialog for Cancel and for OK when flowGuard is not 0.
     */
    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    static {
        inflaterServiceName = decryptChars(keyToChars(""));
    }

    // XOR-decodes an obfuscated string constant with a repeating 5-value key
    private static String decryptChars(char[] chars) {
        int length = chars.length;

        // The array is changed in place, and the result is interned so equal constants share one
        // instance.
        for(int i = 0; length > i; ++i) {
            char c = chars[i];
            byte key;
            switch(i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 92;
            }

            chars[i] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] keyToChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            // A one-character input gets an extra XOR with '\\' before the loop applies its own
            // key.
            chars[0] = (char)(chars[0] ^ '\\');
        }

        return chars;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OK runs onConfirm and then dismisses. When flowGuard is 0 it returns without calling
        // dismissDialog below, while any other button goes straight to dismissDialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.onConfirm();
            dialog.dismiss();
            if (ChannelsActivity.flowGuard == 0) {
                return;
            }
        }

        this.dismissDialog(dialog);
    }
}
