/*
 * Click handler for one radio button in the aspect-ratio dialog.
 */
package com.media.RusTV;

import android.view.View;
import android.widget.RadioButton;

class RadioButtonClickListener implements View.OnClickListener {
    final AspectRatioDialog owner;
    final RadioButton radioButton;

    RadioButtonClickListener(AspectRatioDialog owner, RadioButton radioButton) {
        this.owner = owner;
        this.radioButton = radioButton;
    }

    @Override
    public void onClick(View v) {
        // The button's tag must hold an Integer, because a missing tag makes intValue throw; the
        // value goes to onAspectSelected together with the dialog's click dialog.
        Integer key = (Integer) this.radioButton.getTag();
        owner.onAspectSelected(AspectRatioDialog.getClickDialog(owner), key.intValue());
    }
}
