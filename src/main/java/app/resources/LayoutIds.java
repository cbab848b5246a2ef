package app.resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int actionFrame = R.layout.action_frame;
    public static final int frameText = R.layout.frame_text;
    public static final int imagePair = R.layout.image_pair;
    public static final int priceRow = R.layout.price_row;
    public static final int productInfo = R.layout.product_info;
    public static final int titleText = R.layout.title_text;
    public static final int toolbarDetail = R.layout.toolbar_detail;
    public static final int toolbarList = R.layout.activity_temporary_result;
    public static final int webView = R.layout.web_view;
}
