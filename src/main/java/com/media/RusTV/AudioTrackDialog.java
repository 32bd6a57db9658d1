/*
 * Builds an alert dialog that lists a player's audio tracks as radio buttons, for either an
 * Android MediaPlayer or an ExoPlayer. Each constructor first calls initView to inflate the
 * audio_track layout. It then has PlayerTrackUtils fill the tracks radio group for the given
 * player and track index, and finally attaches RadioGroupClickListener objects to the buttons.
 * Subclasses supply onTrackSelected. Two static accessors expose the stored ClickDialog and the
 * radio group to other classes in the package. Pressing a dialog button dismisses the dialog.
 */
package com.media.RusTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.media.RusTV.service.ClickDialog;
import com.media.RusTV.utils.PlayerTrackUtils;

public abstract class AudioTrackDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    private View trackView;
    private Context context;
    private RadioGroup trackGroup;
    private ClickDialog clickDialog;
    /**
     * Name passed to getSystemService in initView to obtain the LayoutInflater; the static block
     * below sets it once.
     */
    private static final String SERVICE_NAME;

    public abstract void onTrackSelected(ClickDialog clickDialog, int index);

    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    // Decodes the system service name used to obtain the inflater
    static {
        char[] charArray = "".toCharArray();
        // A one-character array gets an extra XOR with a space before the positional pass.
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ ' ');
        }
        // Positional pass: index 0 is XORed with 23, index 1 with 13, index 2 with 8, index 3 with
        // 117 and index 4 with 32, and the cycle restarts at index 5.
        int i = 0;
        while (charArray.length > i) {
            char c = charArray[i];
            int i2;
            switch (i % 5) {
                case 0:
                    i2 = 23;
                    break;
                case 1:
                    i2 = 13;
                    break;
                case 2:
                    i2 = 8;
                    break;
                case 3:
                    i2 = 117;
                    break;
                default:
                    i2 = 32;
                    break;
            }
            charArray[i] = (char) (i2 ^ c);
            i++;
        }
        // Interning makes the constant share the JVM's canonical String instance.
        SERVICE_NAME = new String(charArray).intern();
    }

    /**
     * initView must run first, because populating and binding both use the context and trackGroup
     * fields that it sets.
     */
    public AudioTrackDialog(Context context, MediaPlayer mediaPlayer, int trackIndex, ClickDialog clickDialog) {
        super(context);
        this.initView(context, clickDialog);
        PlayerTrackUtils.getInstance().populateTrackButtons(mediaPlayer, this.context, this.trackGroup, trackIndex);
        this.bindTrackClicks();
    }

    public AudioTrackDialog(Context context, SimpleExoPlayer exoPlayer, int trackIndex, ClickDialog clickDialog) {
        super(context);
        this.initView(context, clickDialog);
        PlayerTrackUtils.getInstance().populateExoTrackButtons(exoPlayer, this.context, this.trackGroup, trackIndex);
        this.bindTrackClicks();
    }

    /**
     * Static accessor that lets other classes in the package read the private clickDialog.
     */
    static ClickDialog getChannelInfo(AudioTrackDialog dialog) {
        return dialog.clickDialog;
    }

    /**
     * Gives each non-null radio button in the group its own RadioGroupClickListener tied to this
     * dialog. When ChannelsActivity.controlFlag is nonzero, the loop stops after the first child.
     */
    private void bindTrackClicks() {
        int flag = ChannelsActivity.controlFlag;
        int i = 0;
        while (i < this.trackGroup.getChildCount()) {
            RadioButton radioButton = (RadioButton) this.trackGroup.getChildAt(i);
            if (radioButton != null) {
                radioButton.setOnClickListener(new RadioGroupClickListener(this));
            }
            i++;
            if (flag != 0) {
                return;
            }
        }
    }

    /**
     * Stores the context and the ClickDialog, then inflates the layout with no parent. It makes
     * the dialog cancelable, sets the title and view, and finds the tracks RadioGroup inside the
     * inflated view.
     */
    private void initView(Context context, ClickDialog clickDialog) {
        this.context = context;
        this.clickDialog = clickDialog;
        this.trackView = ((LayoutInflater) context.getSystemService(SERVICE_NAME)).inflate(R.layout.audio_track, null);
        this.setCancelable(true);
        this.setTitle(R.string.audio_track);
        this.setView(this.trackView);
        this.trackGroup = (RadioGroup) this.trackView.findViewById(R.id.tracks);
    }

    static RadioGroup getTrackGroup(AudioTrackDialog dialog) {
        return dialog.trackGroup;
    }

    /**
     * Dismisses through the public dismissDialog, which a subclass may override.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dismissDialog(dialog);
    }
}
