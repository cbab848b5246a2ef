package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class FloatResources {
    public static final int normalBackground = R.drawable.normal_background;
    public static final int selectedBackground = R.drawable.selected_background;
}
