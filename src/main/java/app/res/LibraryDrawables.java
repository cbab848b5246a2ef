package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LibraryDrawables {
    public static final int collected = R.drawable.collected;
    public static final int menu_placeholder = R.drawable.menu_placeholder;
    public static final int not_collected = R.drawable.not_collected;
}
