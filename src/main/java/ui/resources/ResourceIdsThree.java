/*
 * Holds three int ids, set in a static block so they are not compile-time constants and are not
 * inlined elsewhere.
 */
package ui.resources;

public final class ResourceIdsThree {
    public static final int idThreeFirst;
    public static final int idThreeSecond;
    public static final int idThreeThird;

    static {
        idThreeFirst = 2131690319;
        idThreeSecond = 2131690320;
        idThreeThird = 2131690321;
    }
}
