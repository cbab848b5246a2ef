package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class BackgroundIds {
    public static final int dialog_bg_top_round = R.drawable.dialog_bg_top_round;
}
