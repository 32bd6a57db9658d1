/*
 * Callback through which an ActionMenuPopup reports the chosen row and action id.
 */
package com.media.RusTV;

public interface ProgramSelectionCallback {
    void onProgramSelected(ActionMenuPopup popup, int row, int actionId);
}
