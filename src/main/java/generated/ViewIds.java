package generated;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int button_action = R.id.button_action;
    public static final int button_main = R.id.button_main;
    public static final int button_second = R.id.button_second;
    public static final int image_header = R.id.image_header;
    public static final int image_icon = R.id.image_icon;
    public static final int image_list_icon = R.id.image_list_icon;
    public static final int image_row_icon = R.id.image_row_icon;
    public static final int layout_left = R.id.layout_left;
    public static final int layout_right = R.id.layout_right;
    public static final int list_bottom = R.id.list_bottom;
    public static final int list_content = R.id.list_content;
    public static final int list_items = R.id.list_items;
    public static final int list_records = R.id.list_records;
    public static final int list_top = R.id.list_top;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int tab_layout = R.id.tab_layout;
    public static final int text_amount = R.id.text_amount;
    public static final int text_code = R.id.text_code;
    public static final int text_content = R.id.text_content;
    public static final int text_count = R.id.text_count;
    public static final int text_date = R.id.text_date;
    public static final int text_detail = R.id.text_detail;
    public static final int text_header = R.id.text_header;
    public static final int text_header_title = R.id.text_header_title;
    public static final int text_label = R.id.text_label;
    public static final int text_name = R.id.text_name;
    public static final int text_note = R.id.text_note;
    public static final int text_price = R.id.text_price;
    public static final int text_remark = R.id.text_remark;
    public static final int text_status = R.id.text_status;
    public static final int text_subtitle = R.id.text_subtitle;
    public static final int text_title = R.id.text_title;
    public static final int tool_bar = R.id.tool_bar;
    public static final int transfer_view = R.id.transfer_view;
    public static final int view_pager = R.id.view_pager;
}
