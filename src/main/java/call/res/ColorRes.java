package call.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int accentBackground = R.color.accentBackground;
    public static final int accentText = R.color.accentText;
    public static final int mutedBackground = R.color.mutedBackground;
    public static final int onPrimary = R.color.onPrimary;
    public static final int onSurface = R.color.onSurface;
    public static final int primary = R.color.primary;
    public static final int surface = R.color.surface;
    public static final int surfaceMuted = R.color.surfaceMuted;
}
