package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResourceLayouts {
    public static final int albeDor = R.layout.albe_dor;
    public static final int banner = R.layout.banner;
    public static final int frameWithInfo = R.layout.frame_with_info;
    public static final int imageText = R.layout.image_text_block;
    public static final int mapPanel = R.layout.map_panel;
    public static final int multiSection = R.layout.multi_section;
    public static final int plainView = R.layout.plain_view;
    public static final int toolbarRecycler = R.layout.toolbar_recycler_list;
}
