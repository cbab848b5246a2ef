package resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes2 {
    public static final int ic_no_scheduling = R.drawable.ic_no_scheduling;
    public static final int ic_photo = R.drawable.ic_photo;
    public static final int ic_rest = R.drawable.ic_rest;
    public static final int landscapeIcon = R.color.landscapeIcon;
    public static final int portraitIcon = R.color.portraitIcon;
}
