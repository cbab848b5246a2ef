package hd;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactsViewIds {
    public static final int barrier = R.id.barrier;
    public static final int constraint_image_view = R.id.constraint_image_view;
    public static final int content_layout = R.id.content_layout;
    public static final int department_view = R.id.department_view;
    public static final int divider = R.id.divider;
    public static final int filters_layout = R.id.filters_layout;
    public static final int first_text = R.id.first_text;
    public static final int frame_image_view = R.id.frame_image_view;
    public static final int guideline = R.id.guideline;
    public static final int icon1 = R.id.icon1;
    public static final int icon2 = R.id.icon2;
    public static final int icon3 = R.id.icon3;
    public static final int icon4 = R.id.icon4;
    public static final int include_banner = R.id.include_banner;
    public static final int include_department = R.id.include_department;
    public static final int include_linear_recycler = R.id.include_linear_recycler;
    public static final int include_recycler = R.id.include_recycler;
    public static final int include_refresh_recycler = R.id.include_refresh_recycler;
    public static final int include_search_bar = R.id.include_search_bar;
    public static final int include_search_list = R.id.include_search_list;
    public static final int labelContent = R.id.labelContent;
    public static final int labelEdit = R.id.labelEdit;
    public static final int left_list = R.id.left_list;
    public static final int left_panel = R.id.left_panel;
    public static final int left_title = R.id.left_title;
    public static final int linear_image_view = R.id.linear_image_view;
    public static final int linear_toolbar = R.id.linear_toolbar;
    public static final int list_toolbar = R.id.list_toolbar;
    public static final int recycler_view = R.id.recycler_view;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int right_list = R.id.right_list;
    public static final int right_panel = R.id.right_panel;
    public static final int right_title = R.id.right_title;
    public static final int second_text = R.id.second_text;
    public static final int section_layout = R.id.section_layout;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int tabs_layout = R.id.tabs_layout;
    public static final int title_text = R.id.title_text;
    public static final int toolbar = R.id.toolbar;
}
