package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DrawableRes {
    public static final int COMMON_RECTANGLE_PLACE_HOLDER = R.drawable.common_rectangle_place_holder;
    public static final int arrowCollapsed = R.drawable.arrow_collapsed;
    public static final int arrowDown = R.drawable.arrow_down;
    public static final int arrowExpanded = R.drawable.arrow_expanded;
    public static final int arrowRight = R.drawable.arrow_right;
    public static final int arrowUp = R.drawable.arrow_up;
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int checkAll = R.drawable.check_all;
    public static final int checkSelected = R.drawable.check_selected;
    public static final int checkUnselected = R.drawable.check_unselected;
    public static final int checked = R.drawable.checked;
    public static final int checkedIcon = R.drawable.checked_icon;
    public static final int collapseIcon = R.drawable.collapse_icon;
    public static final int emptyIcon = R.drawable.empty_icon;
    public static final int evaluateBackground = R.drawable.evaluate_background;
    public static final int expandIcon = R.drawable.expand_icon;
    public static final int eyeClosed = R.drawable.eye_closed;
    public static final int eyeOpen = R.drawable.eye_open;
    public static final int ic_option_checked = R.drawable.ic_option_checked;
    public static final int ic_option_unchecked = R.drawable.ic_option_unchecked;
    public static final int multi_all = R.drawable.multi_all;
    public static final int passwordHidden = R.drawable.password_hidden;
    public static final int passwordVisible = R.drawable.password_visible;
    public static final int select = R.drawable.select;
    public static final int sortAscending = R.drawable.sort_ascending;
    public static final int sortDescending = R.drawable.sort_descending;
    public static final int sortNormal = R.drawable.sort_normal;
    public static final int unchecked = R.drawable.unchecked;
    public static final int uncheckedIcon = R.drawable.unchecked_icon;
    public static final int unselect = R.drawable.unselect;
}
