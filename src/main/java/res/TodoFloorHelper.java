package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class TodoFloorHelper {
    /** Window animation of the bottom dialogs (slide up in, slide down out). */
    public static final int dialogAnimation = R.style.bottomDialogAnimation;
    public static final int animationStyle = R.style.bottomDialogAnimation;
    /** The scan button of the menu tab's toolbar. */
    public static final int scanIcon = R.drawable.menu_scan_icon;
    /** Backgrounds of the menu tab's pages: the first (common) page and the others. */
    public static final int menuFirstPageBackground = R.drawable.menu_first_page_background;
    public static final int menuPageBackground = R.drawable.menu_page_background;
}
