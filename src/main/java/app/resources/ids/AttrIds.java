/*
 * Holds three attribute resource ids, assigned in a static initializer so they are not
 * compile-time constants.
 */
package app.resources.ids;

public final class AttrIds {
    public static final int attrFirst;
    public static final int attrSecond;
    public static final int attrThird;

    static {
        attrFirst = 2130771980;
        attrSecond = 2130771981;
        attrThird = 2130771982;
    }
}
