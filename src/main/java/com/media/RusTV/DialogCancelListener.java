/*
 * Click listener that records eVOD as the chosen item of its MenuDialog, marks the dialog as acted
 * upon, and then cancels it.
 */
package com.media.RusTV;

import android.view.View;

class DialogCancelListener implements View.OnClickListener
{
    final MenuDialog dialog;

    DialogCancelListener(MenuDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        MenuDialog.setMenuItem(this.dialog, MenuItem.eVOD);
        this.dialog.actionTaken = true;
        this.dialog.cancel();
    }
}
