/*
 * Holds two fixed int constants written as literals, not computed.
 */
package app.ids;

public final class StringIds
{
    public static final int firstId = 2131952585;
    public static final int secondId = 2131952613;
}
