/*
 * Nine menu choices; TvClickListener, for one, records eTV through MenuDialog.setMenuItem.
 */
package com.media.RusTV;

public enum MenuItem {
    eTV,
    eVOD,
    eSettings,
    eFontSize,
    eAspectRatio,
    eExit,
    eInformation,
    eFavorites,
    eAudioTrack
}
