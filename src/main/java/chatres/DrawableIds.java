package chatres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DrawableIds {
    public static final int disallowedTipIcon = R.drawable.disallowed_tip_icon;
}
