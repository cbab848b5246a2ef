package app.upgrade;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class NotificationIcons {
    public static final int logoDefault = R.drawable.logo_default;
    public static final int logoStyleThree = R.drawable.logo_style_three;
    public static final int logoStyleTwo = R.drawable.logo_style_two;
    public static final int smallIcon = R.drawable.small_icon;
}
