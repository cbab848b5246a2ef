/*
 * Holds one string resource id, assigned in a static initializer.
 */
package app.resources.ids;

public final class StringIds {
    public static final int themeId;

    static {
        themeId = 2131886635;
    }
}
