/*
 * Builds a dialog for changing the parental password, with fields for the new password, its
 * confirmation and the old password. The constructor inflates the change_password layout and gives
 * each field an editor-action listener. It registers this object as the handler of both OK and
 * Cancel. On OK, if the new passwords match and the old password is not empty, the values go to
 * the subclass's onPasswordChanged and the dialog is dismissed. If the new passwords differ, a
 * toast is shown.
 */
package com.media.RusTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public abstract class PasswordChangeDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    Context context;
    private String password;
    final EditText newPasswordField;
    final EditText confirmPasswordField;
    final EditText oldPasswordField;
    /**
     * Service name used for the LayoutInflater lookup in the constructor; the static block below
     * produces it.
     */
    private static final String SERVICE_NAME;

    public abstract void onPasswordChanged(String oldPassword, String newPassword);

    // Decodes the system service name used to obtain the inflater
    static {
        // stringToChars first handles the single-character case. Then each character is XORed with
        // 126, 79, 33, 36 or 73, chosen by its index modulo 5, and the result is interned.
        char[] c = stringToChars("");
        int i = 0;
        while (c.length > i) {
            char c2 = c[i];
            int i2;
            switch (i % 5) {
                case 0:
                    i2 = 126;
                    break;
                case 1:
                    i2 = 79;
                    break;
                case 2:
                    i2 = 33;
                    break;
                case 3:
                    i2 = 36;
                    break;
                default:
                    i2 = 73;
                    break;
            }
            c[i] = (char) (c2 ^ i2);
            i++;
        }
        SERVICE_NAME = new String(c).intern();
    }

    public PasswordChangeDialog(Context context, String password) {
        super(context);
        this.password = password;
        this.context = context;
        // The view must be inflated before the three EditText lookups, since they search inside
        // it.
        View view = ((LayoutInflater) context.getSystemService(SERVICE_NAME)).inflate(R.layout.change_password, null);
        this.setTitle(R.string.parent_password_change);
        this.setIcon(android.R.drawable.ic_dialog_alert);
        this.setView(view);
        this.newPasswordField = (EditText) view.findViewById(R.id.editText1);
        // Each field gets its own editor-action listener object, and every listener receives this
        // dialog.
        this.newPasswordField.setOnEditorActionListener(new EnterKeyEditorListener(this));
        this.confirmPasswordField = (EditText) view.findViewById(R.id.editText2);
        this.confirmPasswordField.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.oldPasswordField = (EditText) view.findViewById(R.id.editOldPassword);
        this.oldPasswordField.setOnEditorActionListener(new SearchEditorActionListener2(this));
        // This object handles both buttons, so onClick tells them apart by its which argument.
        this.setPositiveButton(android.R.string.ok, this);
        this.setNegativeButton(android.R.string.cancel, this);
    }

    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * Any button other than OK goes straight to dismissDialog. On OK, the three fields are read as
     * typed, without trimming. Example: new "abc" with confirm "abd" shows err_password_match,
     * while new and confirm both "abc" with an empty old password shows nothing. When controlFlag
     * is 0, both outcomes return before dismissDialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int flag = ChannelsActivity.controlFlag;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String newPassword = this.newPasswordField.getText().toString();
            String confirmPassword = this.confirmPasswordField.getText().toString();
            String oldPassword = this.oldPasswordField.getText().toString();
            if (!newPassword.equals(confirmPassword) || oldPassword.equals("")) {
                if (!newPassword.equals(confirmPassword)) {
                    Toast.makeText(this.context, this.context.getString(R.string.err_password_match), Toast.LENGTH_LONG).show();
                }
                if (flag == 0) {
                    return;
                }
            } else {
                this.onPasswordChanged(oldPassword, newPassword);
                dialog.dismiss();
                if (flag == 0) {
                    return;
                }
            }
        }
        this.dismissDialog(dialog);
    }

    /**
     * Copies the string into a char array. A lone character is XORed with 'I'; arrays of any other
     * length are returned unchanged.
     */
    private static char[] stringToChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 'I');
        }
        return charArray;
    }
}
