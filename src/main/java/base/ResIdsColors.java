package base;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResIdsColors {
    public static final int toastTextColor = R.color.toastTextColor;
}
