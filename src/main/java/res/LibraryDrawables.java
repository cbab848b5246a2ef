package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LibraryDrawables {
    public static final int ic_collect = R.drawable.ic_collect;
    public static final int ic_collected = R.drawable.ic_collected;
    public static final int ic_like = R.drawable.ic_like;
    public static final int ic_liked = R.drawable.ic_liked;
    public static final int menuIconPlaceholder = R.drawable.menu_icon_placeholder;
}
