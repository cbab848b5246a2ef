package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class AppDrawables {
    public static final int TAG_NORMAL = R.drawable.tag_normal;
    public static final int TAG_SELECTED = R.drawable.tag_selected;
    public static final int chipSelected = R.drawable.chip_selected;
    public static final int chipUnselected = R.drawable.chip_unselected;
    public static final int scanIcon = R.drawable.scan_icon;
    public static final int selectedIcon = R.drawable.selected_icon;
    public static final int unselectedIcon = R.drawable.unselected_icon;
}
