package home.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorIds {
    public static final int image_placeholder = R.color.image_placeholder;
    public static final int normal_background = R.color.normal_background;
    public static final int normal_text = R.color.normal_text;
    public static final int selected_background = R.color.selected_background;
    public static final int selected_text = R.color.selected_text;
}
