package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LibraryColorResources {
    public static final int deletedBg = R.color.deletedBg;
    public static final int deletedText = R.color.deletedText;
    public static final int doneBg = R.color.doneBg;
    public static final int doneText = R.color.doneText;
    public static final int mustReadBg = R.color.mustReadBg;
    public static final int pendingBg = R.color.pendingBg;
    public static final int primary = R.color.primary;
    public static final int tagBg = R.color.tagBg;
    public static final int tagText = R.color.tagText;
    public static final int topBg = R.color.topBg;
}
