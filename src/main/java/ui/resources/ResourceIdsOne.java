/*
 * Holds three int ids, set in a static block so they are not compile-time constants and are not
 * inlined elsewhere.
 */
package ui.resources;

public final class ResourceIdsOne {
    public static final int idOneFirst;
    public static final int idOneSecond;
    public static final int idOneThird;

    static {
        idOneFirst = 2131232572;
        idOneSecond = 2131232575;
        idOneThird = 2131232576;
    }
}
