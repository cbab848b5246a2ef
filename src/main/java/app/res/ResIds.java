package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResIds {
    public static final int defaultLevelIcon = R.drawable.default_level_icon;
    public static final int editIcon = R.drawable.edit_icon;
}
