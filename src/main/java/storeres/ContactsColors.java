package storeres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactsColors {
    public static final int actionIcon = R.color.actionIcon;
    public static final int bannerPlaceholder = R.color.bannerPlaceholder;
}
