package emojires;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class EmojiColorIds {
    public static final int HIGHLIGHT_BACKGROUND = R.color.HIGHLIGHT_BACKGROUND;
}
