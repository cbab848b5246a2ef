package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class PlaceholderIds {
    public static final int loading_gif = R.drawable.loading_gif;
    public static final int preview_image = R.drawable.preview_image;
    public static final int preview_image_default = R.drawable.preview_image_default;
}
