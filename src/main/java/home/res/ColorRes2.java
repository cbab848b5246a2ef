package home.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes2 {
    public static final int bg_attachment_editing = R.drawable.bg_attachment_editing;
}
