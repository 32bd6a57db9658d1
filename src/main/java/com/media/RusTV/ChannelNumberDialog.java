/*
 * Builds an alert dialog around a channel-number field inflated from a layout. The positive button
 * parses the field as a long and hands it to the subclass through onChannelNumberEntered. Key
 * presses on the field go to an EnterKeyListener3. The LayoutInflater is obtained through
 * getSystemService, using a name produced by decodeToString at class load.
 */
package com.media.RusTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public abstract class ChannelNumberDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {

    /**
     * Computed once from the literal and used as the getSystemService key in the constructor.
     */
    private static final String serviceName = decodeToString(stringToChars(""));
    private Context context;
    private EditText channelInput;

    public ChannelNumberDialog(Context context) {
        super(context);
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(serviceName)).inflate(R.layout.channel_select_dlg, null);
        channelInput = (EditText) view.findViewById(R.id.channel);

        // With TYPE_NULL the field declares no text input type; entry is handled by the key
        // listener attached below.
        channelInput.setInputType(InputType.TYPE_NULL);
        setTitle(R.string.channel_number);
        setIcon(R.drawable.channels_unselected);
        setView(view);
        setPositiveButton(R.string.start, this);
        channelInput.setOnKeyListener(new EnterKeyListener3(this));
    }

    /**
     * Each char is XORed in place with a key chosen by index mod 5 (0→116, 1→66, 2→33, 3→46,
     * 4→24), and the result is interned.
     */
    private static String decodeToString(char ac[]) {
        int j = ac.length;
        int c;

        for (int i = 0; j > i; i = c + 1) {
            c = i;
            char c1 = ac[i];
            int k;

            switch (i % 5) {
                default:
                    k = 24;
                    break;

                case 3: // '\003'
                    k = 46;
                    break;

                case 2: // '\002'
                    k = 33;
                    break;

                case 1: // '\001'
                    k = 66;
                    break;

                case 0: // '\0'
                    k = 116;
                    break;
            }
            ac[i] = (char) (c1 ^ k);
        }

        return (new String(ac)).intern();
    }

    /**
     * A single char is XORed with 0x18; input of any other length is returned as is.
     */
    private static char[] stringToChars(String s) {
        char ac[] = s.toCharArray();

        if (ac.length == 1) {
            char c = ac[0];

            ac[0] = (char) (c ^ 0x18);
        }

        return ac;
    }

    /**
     * Returns the trimmed text as a long, or -1 when it is empty, not numeric or too large for a
     * long. For example, " 12 " gives 12 and "12a" gives -1.
     */
    public long parseChannelNumber() {
        String text = channelInput.getText().toString().trim();
        long result = -1L;

        try {
            result = Long.parseLong(text);
        } catch (NumberFormatException e) {
        }

        return result;
    }

    public abstract void onChannelNumberEntered(long number);

    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * The positive button passes the parsed number, which may be -1, to the subclass and dismisses
     * the dialog. Other buttons, and the positive one when flowFlag is nonzero, go through
     * dismissDialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onChannelNumberEntered(parseChannelNumber());
            dialog.dismiss();
            if (ChannelsActivity.flowFlag == 0) {
                return;
            }
        }
        dismissDialog(dialog);
    }
}
