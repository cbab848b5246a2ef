package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LibraryColorResources {
    public static final int bgColor = R.color.bgColor;
    public static final int navigationCurrent = R.color.navigationCurrent;
    public static final int navigationLink = R.color.navigationLink;
    public static final int searchBackground = R.color.searchBackground;
    public static final int tag_must_read = R.color.tag_must_read;
    public static final int tag_text = R.color.tag_text;
    public static final int tag_top = R.color.tag_top;
    public static final int themeColor = R.color.themeColor;
}
