/*
 * Holds fixed int identifiers as named constants; toastBackground is read from a generated R
 * class, and the others are literals.
 */
package ui.base;

/**
 * 资源ID常量
 */
public final class ResIdsIcons {

    public static final int firstIconId = 2131231254;
    public static final int secondIconId = 2131231255;
    public static final int thirdIconId = 2131231464;

    public static final int toastBackground = com.ch999.soldalin.R.drawable.toast_background;
}
