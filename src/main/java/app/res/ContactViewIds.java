package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactViewIds {
    public static final int detail_key = R.id.detail_key;
    public static final int detail_line = R.id.detail_line;
    public static final int detail_more = R.id.detail_more;
    public static final int detail_padding_head = R.id.detail_padding_head;
    public static final int detail_right_text = R.id.detail_right_text;
    public static final int detail_title = R.id.detail_title;
    public static final int detail_value = R.id.detail_value;
    public static final int link_entry_image = R.id.link_entry_image;
    public static final int link_entry_name = R.id.link_entry_name;
    public static final int link_list_container = R.id.link_list_container;
    public static final int link_list_go_more = R.id.link_list_go_more;
    public static final int link_list_items = R.id.link_list_items;
    public static final int link_list_line = R.id.link_list_line;
    public static final int link_list_padding_head = R.id.link_list_padding_head;
    public static final int link_list_title = R.id.link_list_title;
    public static final int tag_text = R.id.tag_text;
    public static final int tags_flow_layout = R.id.tags_flow_layout;
    public static final int tags_line = R.id.tags_line;
    public static final int tags_more = R.id.tags_more;
    public static final int tags_title = R.id.tags_title;
    public static final int title_value_line = R.id.title_value_line;
    public static final int title_value_title = R.id.title_value_title;
    public static final int title_value_value = R.id.title_value_value;
}
