package com.media.RusTV;

/**
 * Идентификаторы атрибутов.
 */
public final class AttrIds2
{
    /**
     * Three integer attribute identifiers kept as constants, numbered one after another from
     * 0x7f010000.
     */
    public static final int attrPrimary = 0x7f010000;
    public static final int attrSecondary = 0x7f010001;
    public static final int attrTertiary = 0x7f010002;
}
