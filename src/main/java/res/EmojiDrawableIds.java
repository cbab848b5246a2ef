package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class EmojiDrawableIds {
    public static final int keyboard = R.drawable.keyboard;
    public static final int sendBackground = R.drawable.send_background;
    public static final int voice = R.drawable.voice;
}
