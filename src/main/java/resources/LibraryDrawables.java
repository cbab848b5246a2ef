package resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LibraryDrawables {
    public static final int collectNormal = R.drawable.collect_normal;
    public static final int collectSelected = R.drawable.collect_selected;
    public static final int likeNormal = R.drawable.like_normal;
    public static final int likeSelected = R.drawable.like_selected;
}
