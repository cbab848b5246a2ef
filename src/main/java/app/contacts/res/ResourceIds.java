package app.contacts.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResourceIds {
    public static final int hiddenIcon = R.drawable.hidden_icon;
    public static final int visibleIcon = R.drawable.visible_icon;
}
