package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class TodoFloorHelper {
    /** Window animation of the bottom dialogs (slide up in, slide down out). */
    public static final int dialogAnimation = R.style.bottomDialogAnimation;
    public static final int animationStyle = R.style.bottomDialogAnimation;
}
