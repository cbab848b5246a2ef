package resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Drawables {
    public static final int NOTIFICATION_ICON = R.drawable.notification_icon;
}
