package home.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int bg_attachment = R.drawable.bg_attachment;
    public static final int bg_reception_content = R.drawable.bg_reception_content;
}
