/*
 * Holds one theme style resource id as a fixed integer constant.
 */
package app.scan2;

public final class ThemeResources {
    
    public static final int THEME_STYLE = 2131820544;
    
}
