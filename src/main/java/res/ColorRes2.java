package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes2 {
    public static final int avatarPlaceholder = R.color.avatarPlaceholder;
    public static final int fansIconJoined = R.color.fansIconJoined;
    public static final int fansIconNotJoined = R.color.fansIconNotJoined;
    public static final int ic_exit_full_screen = R.drawable.ic_exit_full_screen;
    public static final int ic_followed = R.drawable.ic_followed;
    public static final int ic_full_screen = R.drawable.ic_full_screen;
    public static final int ic_placeholder = R.drawable.ic_placeholder;
    public static final int ic_unfollowed = R.drawable.ic_unfollowed;
    public static final int wxIconFocused = R.color.wxIconFocused;
    public static final int wxIconNotFocused = R.color.wxIconNotFocused;
}
