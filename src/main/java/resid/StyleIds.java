package resid;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StyleIds {
    public static final int BOTTOM_ANIMATION = R.style.BOTTOM_ANIMATION;
    public static final int DEFAULT_ANIMATION = R.style.DEFAULT_ANIMATION;
    public static final int DIALOG_THEME = R.style.DIALOG_THEME;
}
