/*
 * Holds four int ids, assigned in a static block, so they are not compile-time constants and other
 * classes read them from here at run time.
 */
package ui.resources;

public final class ResourceIdsTwo {
    public static final int idTwoFirst;
    public static final int idTwoSecond;
    public static final int idTwoThird;
    public static final int idTwoFourth;

    static {
        idTwoFirst = 2131559601;
        idTwoSecond = 2131559766;
        idTwoThird = 2131559767;
        idTwoFourth = 2131559768;
    }
}
