/*
 * Builds three lookup tables at class load that translate the ordinals of BrowseMode, MenuItem and
 * RequestType into case numbers starting at 1. Each array is sized to its enum's value count, and
 * any ordinal not listed keeps the default 0. Every assignment sits in its own try block that
 * catches NoSuchFieldError, so a constant missing at run time leaves its slot at 0 instead of
 * stopping class initialisation.
 */
package com.media.RusTV;

/**
 * Таблицы сопоставления ординалов перечислений для операторов switch.
 */
class EnumOrdinalMaps {

    /**
     * Indexed by BrowseMode ordinal: eGroups maps to 1, eShowMainMenu to 2, and every other mode
     * reads 0.
     */
    static final int[] menuOrdinalMap = new int[BrowseMode.values().length];
    /**
     * Indexed by MenuItem ordinal, with cases 1 to 9 from eTV through eAudioTrack; the array is
     * created inside the static block.
     */
    static final int[] viewOrdinalMap;
    /**
     * Indexed by RequestType ordinal, with cases 1 to 19 from URL through
     * VOD_FAVORITES_UPDATE_DELETE.
     */
    static final int[] requestOrdinalMap;

    static {
        try {
            // For example, if eGroups had ordinal 3, menuOrdinalMap[3] would hold 1.
            menuOrdinalMap[BrowseMode.eGroups.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            menuOrdinalMap[BrowseMode.eShowMainMenu.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Sized by MenuItem.values().length, so every menu item has a slot; unlisted items read 0.
        viewOrdinalMap = new int[MenuItem.values().length];
        try {
            viewOrdinalMap[MenuItem.eTV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewOrdinalMap[MenuItem.eVOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewOrdinalMap[MenuItem.eSettings.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewOrdinalMap[MenuItem.eFontSize.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewOrdinalMap[MenuItem.eAspectRatio.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewOrdinalMap[MenuItem.eExit.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewOrdinalMap[MenuItem.eInformation.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewOrdinalMap[MenuItem.eFavorites.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewOrdinalMap[MenuItem.eAudioTrack.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        // Case numbers follow the order of the assignments below, not the enum's ordinal order. If
        // LOGIN had ordinal 0, slot 0 would still hold 6.
        requestOrdinalMap = new int[RequestType.values().length];
        try {
            requestOrdinalMap[RequestType.URL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.URL_PROTECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.URL_ARCHIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.URL_PROTECTED_ARCHIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.VOD_FILM_URL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.LOGIN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.LOGOUT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.EPG_CURRENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.CHANNEL_LIST.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.CHANNEL_LIST_FIRST_TIME.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.EPG.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.EPG_NO_DATABASE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.EPG_SEARCH.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.VOD_GET_MOVIES_DATA.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.VOD_INIT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.VOD_MOVIES_GENRE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.VOD_FAVORITES_INIT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.VOD_FAVORITES_UPDATE_ADD.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestOrdinalMap[RequestType.VOD_FAVORITES_UPDATE_DELETE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
    }
}
