package resource;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int emptyLayout = R.layout.empty_layout;
    public static final int imageOnly = R.layout.image_only;
    public static final int linearIconText = R.layout.linear_icon_text;
    public static final int screenWithToolbar = R.layout.screen_with_toolbar;
    public static final int singleText = R.layout.single_text;
    public static final int textStatus = R.layout.text_status;
}
