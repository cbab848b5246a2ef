package generated;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int icon_text_row = R.layout.icon_text_row;
    public static final int order_info = R.layout.order_info;
    // Back-label printing's goods row (binding4.RecyclerListBinding); recycler_list is a profile card.
    public static final int recycler_list = R.layout.back_label_goods_item;
    public static final int recycler_text = R.layout.recycler_text;
    public static final int single_text = R.layout.single_text;
    public static final int text_item = R.layout.text_item;
    public static final int two_text_row = R.layout.two_text_row;
}
