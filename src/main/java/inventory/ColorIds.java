package inventory;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorIds {
    public static final int normalText = R.color.normalText;
    public static final int selectedText = R.color.selectedText;
}
