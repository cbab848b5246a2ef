package drawable;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class AppDrawables {
    public static final int backgroundRes = R.drawable.background_res;
}
