package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactColors {
    public static final int HIGHLIGHT = R.color.HIGHLIGHT;
    public static final int MUTED = R.color.MUTED;
}
