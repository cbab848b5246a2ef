package ef;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class AppDrawables {
    public static final int i = R.drawable.i;
    public static final int j = R.drawable.j;
    public static final int m = R.drawable.m;
}
