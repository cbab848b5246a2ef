/*
 * Holds two integer layout resource ids as compile-time constants.
 */
package app.resid;

public final class LayoutIds {
    public static final int LAYOUT_ITEM = 2131559486;
    public static final int LAYOUT_GRID = 2131559487;
}
