/*
 * Click listener for a font-size radio button: passes the button's tag, cast to String, to
 * FontSizeDialog.onFontSelected along with the panel's ClickDialog; a tag that isn't a String
 * throws ClassCastException.
 */
package com.media.RusTV;

import android.view.View;
import android.widget.RadioButton;

class RadioOptionClickListener implements View.OnClickListener {
    final FontSizeDialog panel;
    final RadioButton button;

    RadioOptionClickListener(FontSizeDialog panel, RadioButton button) {
        this.panel = panel;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) this.button.getTag();
        this.panel.onFontSelected(FontSizeDialog.getClickDialog(this.panel), tag);
    }
}
