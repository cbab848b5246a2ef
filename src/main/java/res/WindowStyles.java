package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class WindowStyles {
    public static final int BOTTOM_ANIM = R.style.BOTTOM_ANIM;
}
