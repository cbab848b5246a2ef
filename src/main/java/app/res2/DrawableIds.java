package app.res2;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DrawableIds {
    public static final int checkIcon = R.drawable.check_icon;
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int default_avatar = R.drawable.default_avatar;
    public static final int icEquityHidden = R.drawable.ic_equity_hidden;
    public static final int icEquityVisible = R.drawable.ic_equity_visible;
    public static final int leftSelected = R.drawable.left_selected;
    public static final int leftUnselected = R.drawable.left_unselected;
    public static final int menuBackground = R.drawable.menu_background;
    public static final int rightSelected = R.drawable.right_selected;
    public static final int rightUnselected = R.drawable.right_unselected;
    public static final int serviceBackground = R.drawable.service_background;
}
