/*
 * Click handler that records the font-size choice on its menu dialog, flags that an action was
 * taken, and then cancels the dialog.
 */
package com.media.RusTV;

import android.view.View;

class FontSizeClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    FontSizeClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MenuDialog.setMenuItem(this.dialog, MenuItem.eFontSize);
        this.dialog.actionTaken = true;
        this.dialog.cancel();
    }
}
