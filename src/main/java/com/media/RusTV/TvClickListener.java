/*
 * The TV button of MenuDialog records eTV as the chosen item. It sets actionTaken before cancel(),
 * so any cancel handler reading that flag sees it set.
 */
package com.media.RusTV;

import android.view.View;

class TvClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    TvClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MenuDialog.setMenuItem(this.dialog, MenuItem.eTV);
        this.dialog.actionTaken = true;
        this.dialog.cancel();
    }
}
