package commonres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StyleResources {
    public static final int bottomDialogAnimation = R.style.bottomDialogAnimation;
}
