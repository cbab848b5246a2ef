package app.scan2;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorIds {
    public static final int a = R.color.a;
    public static final int b = R.color.b;
}
