package qy;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class CallImages {
    public static final int placeholderAvatar = R.drawable.placeholder_avatar;
}
