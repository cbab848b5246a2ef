package library.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DrawableRes {
    public static final int DEFAULT_AVATAR = R.drawable.default_avatar;
}
