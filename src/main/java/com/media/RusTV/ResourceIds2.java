/*
 * Holds twelve integer resource identifiers with letter-suffixed names. Their values form one
 * contiguous block, 2131165184 through 2131165195, and each value is used once.
 */
package com.media.RusTV;

public final class ResourceIds2 {
    public static final int resourceIdA = 2131165189;
    public static final int resourceIdB = 2131165185;
    public static final int resourceIdC = 2131165186;
    public static final int resourceIdD = 2131165195;
    public static final int resourceIdE = 2131165192;
    public static final int resourceIdF = 2131165188;
    public static final int resourceIdG = 2131165194;
    public static final int resourceIdH = 2131165193;
    public static final int resourceIdI = 2131165187;
    public static final int resourceIdJ = 2131165190;
    public static final int resourceIdK = 2131165184;
    public static final int resourceIdL = 2131165191;
}
