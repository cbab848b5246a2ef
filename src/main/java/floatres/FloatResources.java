package floatres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class FloatResources {
    public static final int iconNormal = R.drawable.icon_normal;
    public static final int iconPending = R.drawable.icon_pending;
}
