/*
 * Enum with two browse states, eGroups and eShowMainMenu, and no behaviour of its own.
 */
package com.media.RusTV;

public enum BrowseMode {
    eGroups,
    eShowMainMenu
}
