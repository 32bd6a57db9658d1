/*
 * Click handler for one row of an ActionMenuPopup. It reports the row and action id to the popup's
 * action listener when one is set. It then dismisses the popup unless that row's item is focused,
 * setting the suppress-dismiss flag first.
 */
package com.media.RusTV;

import android.view.View;

/**
 * Слушатель нажатий на пункт всплывающего меню.
 */
class OnRowClickListener implements View.OnClickListener {

    final ActionMenuPopup owner;
    final int row;
    final int actionId;

    OnRowClickListener(ActionMenuPopup owner, int row, int actionId) {
        this.owner = owner;
        this.row = row;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        if (ActionMenuPopup.getActionListener(owner) != null) {
            ActionMenuPopup.getActionListener(owner).onProgramSelected(owner, row, actionId);
        }
        if (!owner.getItem(row).isFocused()) {
            ActionMenuPopup.setSuppressDismiss(owner, true);
            owner.dismiss();
        }
    }
}
