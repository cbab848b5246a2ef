package app.res3;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ToastDrawables {
    public static final int background = R.drawable.background;
}
