package app;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ImagePlaceholders {
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int bg_all_selected = R.drawable.bg_all_selected;
    public static final int bg_not_all_selected = R.drawable.bg_not_all_selected;
    public static final int checked = R.drawable.checked;
    public static final int compactEmptyBackground = R.drawable.compact_empty_background;
    public static final int defaultArrow = R.drawable.default_arrow;
    public static final int defaultImage = R.drawable.default_image;
    public static final int defaultMark = R.drawable.default_mark;
    public static final int iconChecked = R.drawable.icon_checked;
    public static final int iconUnchecked = R.drawable.icon_unchecked;
    public static final int selected = R.drawable.selected;
    public static final int unchecked = R.drawable.unchecked;
    public static final int unselected = R.drawable.unselected;
}
