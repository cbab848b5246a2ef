/*
 * Holds two fixed integer attribute identifiers as public constants.
 */
package app;

public final class AttrIds {

    public static final int attrFirst = 2130771980;
    public static final int attrSecond = 2130771981;
}
