/*
 * Maps each RequestType constant, by its ordinal, to a fixed case number from 1 to 40 so that a
 * switch can branch on int values. Any constant not listed here keeps the array default of 0.
 */
package com.media.RusTV.service;

import com.media.RusTV.RequestType;

// Ordinal lookup table for switches over RequestType.
class RequestTypeMap
{

    /**
     * Indexed by RequestType ordinal, read as requestTypeOrdinals[type.ordinal()].
     */
    static final int[] requestTypeOrdinals;

    static
    {
        // Sized from values() at class init, so every ordinal of the loaded enum is a valid index.
        requestTypeOrdinals = new int[RequestType.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 and the other constants are still filled.
        try
        {
            // Case numbers follow the order of this list, not the enum ordinals, so reordering
            // RequestType keeps each constant's number.
            requestTypeOrdinals[RequestType.LOGIN.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.GET_ACCOUNT_INFO.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.CHANNEL_LIST.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            // The three channel-list variants get numbers 3, 4 and 5, so a switch can handle each
            // one separately.
            requestTypeOrdinals[RequestType.CHANNEL_LIST_FIRST_TIME.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.CHANNEL_LIST_FULL.ordinal()] = 5;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.URL.ordinal()] = 6;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            // The four URL variants, plain, protected, archive and protected archive, take numbers
            // 6 to 9.
            requestTypeOrdinals[RequestType.URL_PROTECTED.ordinal()] = 7;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.URL_ARCHIVE.ordinal()] = 8;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.URL_PROTECTED_ARCHIVE.ordinal()] = 9;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.VOD_FILM_URL.ordinal()] = 10;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            // Favorites get, set-channel and remove-channel take numbers 11 to 13;
            // FAVORITES_UPDATE is numbered much later, as 34.
            requestTypeOrdinals[RequestType.FAVORITES_GET.ordinal()] = 11;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.FAVORITES_SET_CHANNEL.ordinal()] = 12;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.FAVORITES_REMOVE_CHANNEL.ordinal()] = 13;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.EPG.ordinal()] = 14;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            // EPG and EPG_NO_DATABASE are numbered separately, 14 and 15; EPG_SEARCH and
            // EPG_CURRENT come later, as 31 and 32.
            requestTypeOrdinals[RequestType.EPG_NO_DATABASE.ordinal()] = 15;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.LOGOUT.ordinal()] = 16;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.VOD_GET_MOVIES_DATA.ordinal()] = 17;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.VOD_MOVIES_GENRE.ordinal()] = 18;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            // The settings getters take 19 to 23 and the matching setters take 24 to 28, in the
            // same bitrate, caching, stream server, timeshift and timezone order.
            requestTypeOrdinals[RequestType.SETTINGS_GET_BITRATE.ordinal()] = 19;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.SETTINGS_GET_CACHING.ordinal()] = 20;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.SETTINGS_GET_STREAM_SERVER.ordinal()] = 21;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.SETTINGS_GET_TIMESHIFT.ordinal()] = 22;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.SETTINGS_GET_TIMEZONE.ordinal()] = 23;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.SETTINGS_SET_BITRATE.ordinal()] = 24;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.SETTINGS_SET_CACHING.ordinal()] = 25;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.SETTINGS_SET_STREAM_SERVER.ordinal()] = 26;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.SETTINGS_SET_TIMESHIFT.ordinal()] = 27;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.SETTINGS_SET_TIMEZONE.ordinal()] = 28;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            // The parent-code and interface-language setters, 29 and 30, have no getter entries in
            // this table.
            requestTypeOrdinals[RequestType.SETTINGS_SET_PARENT_CODE.ordinal()] = 29;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.SETTINGS_SET_INTERFACE_LANGUAGE.ordinal()] = 30;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.EPG_SEARCH.ordinal()] = 31;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.EPG_CURRENT.ordinal()] = 32;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.GET_QUALITY_TV.ordinal()] = 33;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.FAVORITES_UPDATE.ordinal()] = 34;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.VOD_FILM_DATA.ordinal()] = 35;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            // The VOD init and VOD favorites entries run from 36 to 40.
            requestTypeOrdinals[RequestType.VOD_INIT.ordinal()] = 36;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.VOD_FAVORITES_INIT.ordinal()] = 37;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.VOD_FAVORITES_UPDATE_ADD.ordinal()] = 38;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            requestTypeOrdinals[RequestType.VOD_FAVORITES_UPDATE_DELETE.ordinal()] = 39;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            // 40 is the highest number assigned, so a switch on this table needs cases 1 to 40
            // plus a default for 0.
            requestTypeOrdinals[RequestType.VOD_FAVORITES_GET.ordinal()] = 40;
        }
        catch(NoSuchFieldError ignored) { }
    }
}
