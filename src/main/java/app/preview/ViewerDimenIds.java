package app.preview;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewerDimenIds {
    public static final int footerSize = R.dimen.footerSize;
    public static final int iconSizeDark = R.dimen.iconSizeDark;
    public static final int iconSizeLight = R.dimen.iconSizeLight;
}
