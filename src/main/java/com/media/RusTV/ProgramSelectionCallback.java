package com.media.RusTV;

public interface ProgramSelectionCallback {
    void onProgramSelected(ActionMenuPopup popup, int itemId, int position);
}
