package emojires;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class EmojiDrawableIds {
    public static final int DEFAULT_BACKGROUND = R.drawable.default_background;
}
