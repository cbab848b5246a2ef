package ef;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class AppImages {
    public static final int e = R.drawable.e;
    public static final int o = R.drawable.o;
    public static final int p = R.drawable.p;
    public static final int q = R.drawable.q;
}
