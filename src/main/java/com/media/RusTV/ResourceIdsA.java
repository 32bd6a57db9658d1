/*
 * Holds integer resource identifier constants, listed out of numeric order.
 */
package com.media.RusTV;

/**
 * Final holder of sixteen public int constants whose values run consecutively from 2131099648 to
 * 2131099663, with no value repeated.
 */
public final class ResourceIdsA {
    public static final int resourceIda = 2131099650;
    public static final int resourceIdb = 2131099651;
    public static final int resourceIdc = 2131099649;
    public static final int resourceIdd = 2131099657;
    public static final int resourceIde = 2131099661;
    public static final int resourceIdf = 2131099659;
    public static final int resourceIdg = 2131099653;
    public static final int resourceIdh = 2131099660;
    public static final int resourceIdi = 2131099648;
    public static final int resourceIdj = 2131099658;
    public static final int resourceIdk = 2131099654;
    public static final int resourceIdl = 2131099663;
    public static final int resourceIdm = 2131099655;
    public static final int resourceIdn = 2131099662;
    public static final int resourceIdo = 2131099652;
    public static final int resourceIdp = 2131099656;
}
