package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ToggleDrawableIds {
    public static final int emoji = R.drawable.emoji;
    public static final int keyboard = R.drawable.keyboard;
}
