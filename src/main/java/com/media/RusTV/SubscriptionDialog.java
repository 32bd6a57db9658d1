/*
 * Base builder for an OK-only dialog that shows the extend_subscription layout under a
 * caller-given title. Pressing OK calls the subclass's onConfirm and then dismisses. The
 * LayoutInflater is fetched through getSystemService, using a name built at class load by
 * decodeToString.
 */
package com.media.RusTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public abstract class SubscriptionDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {

    /**
     * Built once from the literal and used as the getSystemService key in the constructor.
     */
    private static final String serviceName = decodeToString(stringToChars(""));
    private Context context;

    public abstract void onConfirm();

    public SubscriptionDialog(Context context, int titleId) {
        super(context);
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(serviceName)).inflate(R.layout.extend_subscription, null);
        setTitle(titleId);
        setView(view);
        setPositiveButton(android.R.string.ok, this);
    }

    /**
     * Each char is XORed in place with a key chosen by index mod 5 (0→83, 1→78, 2→44, 3→24, 4→59),
     * and the result is interned.
     */
    private static String decodeToString(char ac[]) {
        int j = ac.length;
        int c ;
        for (int i = 0; j > i; i = c + 1) {
            c = i;
            char c1 = ac[i];
            int k;
            switch (i % 5) {
            default:
                k = 59;
                break;

            case 0: // '\0'
                k = 83;
                break;

            case 1: // '\001'
                k = 78;
                break;

            case 2: // '\002'
                k = 44;
                break;

            case 3: // '\003'
                k = 24;
                break;
            }
            ac[i] = (char) (c1 ^ k);
        }

        return (new String(ac)).intern();
    }

    /**
     * Only one-char input is XORed with 0x3b first; other lengths pass through unchanged.
     */
    private static char[] stringToChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 1) {
            char c = ac[0];
            ac[0] = (char) (c ^ 0x3b);
        }
        return ac;
    }

    /**
     * Overridable hook used for dismissal on every path except the OK path that returns early.
     */
    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * OK runs onConfirm before dismissing. Any other button, and OK when flowFlag is nonzero,
     * reaches dismissDialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onConfirm();
            dialog.dismiss();
            if (ChannelsActivity.flowFlag == 0) {
                return;
            }
        }
        dismissDialog(dialog);
    }
}
