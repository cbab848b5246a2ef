/*
 * Holds one integer resource identifier, assigned once in a static initializer.
 */
package app.preview;

public final class ColorRes {
    public static final int BACKGROUND_COLOR;

    static {
        BACKGROUND_COLOR = 2131100116;
    }
}
