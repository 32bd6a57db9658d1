/*
 * Click listener that reads the checked radio button from the dialog's track group and passes its
 * id, with the dialog's channel info, to onTrackSelected.
 */
package com.media.RusTV;

import android.view.View;

class RadioGroupClickListener implements View.OnClickListener {
    final AudioTrackDialog owner;

    RadioGroupClickListener(AudioTrackDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // getCheckedRadioButtonId returns -1 when nothing is checked, and that -1 is passed on
        // unchanged.
        int radioButtonId = AudioTrackDialog.getTrackGroup(owner).getCheckedRadioButtonId();
        owner.onTrackSelected(AudioTrackDialog.getChannelInfo(owner), radioButtonId);

    }
}
