package lormenix;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Layouts {
    public static final int imageConfirm = R.layout.image_confirm;
    public static final int imagePreview = R.layout.image_preview;
}
