package qf;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int badge_text = R.id.badge_text;
    public static final int bottom_divider = R.id.bottom_divider;
    public static final int container = R.id.container;
    public static final int content_layout = R.id.content_layout;
    public static final int cover_image = R.id.cover_image;
    public static final int divider = R.id.divider;
    public static final int frame = R.id.frame;
    public static final int header_text = R.id.header_text;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int label_text = R.id.label_text;
    public static final int list_view = R.id.list_view;
    public static final int original_price_text = R.id.original_price_text;
    public static final int pager = R.id.pager;
    public static final int price_text = R.id.price_text;
    public static final int progress_bar = R.id.progress_bar;
    public static final int round_image = R.id.round_image;
    public static final int search_input = R.id.search_input;
    public static final int secondary_list = R.id.secondary_list;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int tag_text = R.id.tag_text;
    public static final int tertiary_list = R.id.tertiary_list;
    public static final int title_text = R.id.title_text;
    public static final int title_view = R.id.title_view;
}
