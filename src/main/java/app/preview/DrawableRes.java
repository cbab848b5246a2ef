/*
 * Holds one drawable resource identifier, assigned once in a static initializer.
 */
package app.preview;

public final class DrawableRes {
    public static final int PLACEHOLDER_ICON;

    static {
        PLACEHOLDER_ICON = 2131231257;
    }
}
