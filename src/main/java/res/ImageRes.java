package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ImageRes {
    public static final int defaultPlaceholder = R.drawable.default_placeholder;
}
