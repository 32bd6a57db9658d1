/*
 * At class initialization, fills a table indexed by RequestType ordinal with fixed case numbers 1
 * to 25, in the order listed. A switch can then look up ordinalCodes[type.ordinal()] and branch on
 * these numbers, which stay the same even if the enum constants are reordered. Each assignment
 * stands alone, so one missing constant does not stop the rest from being filled.
 */
package com.media.RusTV.service;

import com.media.RusTV.RequestType;

/**
 * Maps request types to the case numbers used when switching over them.
 */
/* package */
class RequestTypeOrdinals {
    /**
     * Sized from RequestType.values().length, so every ordinal has a slot; a constant not assigned
     * below keeps 0, which matches none of the case numbers.
     */
    static final int[] ordinalCodes = new int[RequestType.values().length];

    static {
        // If a constant no longer exists in the enum at run time, accessing it throws
        // NoSuchFieldError; catching it here skips only that entry and leaves its slot 0.
        try {
            ordinalCodes[RequestType.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.GET_ACCOUNT_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.LOGOUT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.CHANNEL_LIST.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.CHANNEL_LIST_FIRST_TIME.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.CHANNEL_LIST_FULL.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.URL.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.URL_PROTECTED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.URL_ARCHIVE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.URL_PROTECTED_ARCHIVE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.EPG.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.EPG_NO_DATABASE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.EPG_SILENT.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.EPG_CURRENT.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.VOD_GET_MOVIES_DATA.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.VOD_MOVIES_GENRE.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.VOD_FILM_DATA.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.VOD_FILM_URL.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.FAVORITES_GET.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.EPG_SEARCH.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.SETTINGS_SET_PARENT_CODE.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.GET_QUALITY_TV.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.VOD_FAVORITES_INIT.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) { }
        try {
            ordinalCodes[RequestType.VOD_INIT.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) { }
        // The last number in the run; a new constant needs its own try block with the next number,
        // 26, or a switch sees it as 0.
        try {
            ordinalCodes[RequestType.VOD_FAVORITES_GET.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) { }
    }
}
