package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Drawables {
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int listDivider = R.drawable.list_divider;
}
