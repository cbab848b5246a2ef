package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class PlayerIcons {
    public static final int PAUSE_ICON = R.drawable.pause_icon;
    public static final int PLAY_ICON = R.drawable.play_icon;
}
