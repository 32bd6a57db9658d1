/*
 * Holds nine int constants and no behaviour; other code refers to them by name, so changing a
 * value changes what every user of that name gets.
 */
package com.media.RusTV;

public final class ResourceIds {

    public static final int resourceIdA = 2131296259;
    public static final int resourceIdB = 2131296256;
    public static final int resourceIdC = 2131296264;
    public static final int resourceIdD = 2131296261;
    public static final int resourceIdE = 2131296257;
    public static final int resourceIdF = 2131296262;
    public static final int resourceIdG = 2131296263;
    public static final int resourceIdH = 2131296258;
    public static final int resourceIdI = 2131296260;

}
