package app.resources2;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int LAYOUT_MAIN = R.layout.layout_main;
}
