/*
 * Holds three integer string resource ids as compile-time constants.
 */
package app.resid;

public final class StringIds {
    public static final int STRING_ONE = 2131951956;
    public static final int STRING_TWO = 2131951957;
    public static final int STRING_THREE = 2131951958;
}
