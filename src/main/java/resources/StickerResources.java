package resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StickerResources {
    public static final int clearIcon = R.drawable.clear_icon;
    public static final int removeIcon = R.drawable.remove_icon;
    public static final int topRightIcon = R.drawable.top_right_icon;
}
