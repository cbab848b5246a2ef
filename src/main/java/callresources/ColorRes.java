package callresources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int accentBackground = R.color.accentBackground;
    public static final int accentText = R.color.accentText;
    public static final int countValueText = R.color.countValueText;
    public static final int lastCallStateText = R.color.lastCallStateText;
    public static final int unhandledBackground = R.color.unhandledBackground;
    public static final int unhandledText = R.color.unhandledText;
}
