/*
 * Holds two fixed int constants given as literal values, not computed.
 */
package app.ids;

public final class AttrIds
{
    public static final int firstId = 2130772044;
    public static final int secondId = 2130772045;
}
