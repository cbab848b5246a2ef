package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Colors {
    public static final int highlightText = R.color.highlightText;
    public static final int keywordHighlight = R.color.keywordHighlight;
}
