package app.resources.ids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResDrawable {
    public static final int checkPartial = R.drawable.check_partial;
    public static final int checkSelected = R.drawable.check_selected;
    public static final int checkUnselected = R.drawable.check_unselected;
    public static final int checked = R.drawable.checked;
    public static final int cuttingPlaceholder = R.drawable.cutting_placeholder;
    public static final int iconPlaceholder = R.drawable.icon_placeholder;
    public static final int menuIconPlaceholder = R.drawable.menu_icon_placeholder;
    public static final int scanIcon = R.drawable.scan_icon;
    public static final int unchecked = R.drawable.unchecked;
}
