package cf;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorIds {
    public static final int card_gradient_start = R.color.card_gradient_start;
    public static final int divider_gradient_start = R.color.divider_gradient_start;
    public static final int gradientBottom = R.color.gradientBottom;
    public static final int gradientEnd = R.color.gradientEnd;
    public static final int gradientTop = R.color.gradientTop;
    public static final int gradient_end = R.color.gradient_end;
    public static final int normal = R.color.normal;
    public static final int selected = R.color.selected;
    public static final int single = R.color.single;
}
