/*
 * Holds two int ids, set in a static block so they are not compile-time constants and are not
 * inlined elsewhere.
 */
package ui.resources;

public final class ResourceIdsFour {
    public static final int idFourFirst;
    public static final int idFourSecond;

    static {
        idFourFirst = 2131886550;
        idFourSecond = 2131886551;
    }
}
