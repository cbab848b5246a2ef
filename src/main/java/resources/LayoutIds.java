package resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int SM_PICTURE_PREVIEW_LAYOUT_ID = R.layout.sm_picture_preview_layout_id;
    public static final int activityFileUriPreview = R.layout.activity_file_uri_preview;
    public static final int activityVideo = R.layout.activity_video;
    public static final int activity_camera = R.layout.activity_camera;
    public static final int chatInput = R.layout.chat_input;
    public static final int detailPanel = R.layout.detail_panel;
    public static final int drawerTab = R.layout.drawer_tab;
    public static final int drawerTabs = R.layout.drawer_tabs;
    public static final int emojiItem = R.layout.emoji_item;
    public static final int emojiTitleItem = R.layout.emoji_title_item;
    public static final int emoticon_page_view = R.layout.emoticon_page_view;
    public static final int emptyFrame = R.layout.empty_frame;
    public static final int filePreviewLayout = R.layout.file_preview_layout;
    // The transfer express sheet (binding4.FormBinding); layout form is the text input dialog's.
    public static final int form = R.layout.transfer_express_sheet;
    public static final int frameList = R.layout.frame_list;
    public static final int frameRoot = R.layout.frame_root;
    public static final int frameText = R.layout.frame_text;
    public static final int iconFrame = R.layout.icon_frame;
    public static final int item_client_list = R.layout.item_client_list;
    public static final int layout_empty = R.layout.layout_empty;
    public static final int listToolbar = R.layout.list_toolbar;
    public static final int photoPreviewLayout = R.layout.photo_preview_layout;
    public static final int profileHeader = R.layout.profile_header;
    // app.binding.RecyclerTextBinding, the out-call filter group row (a LinearLayout root; recycler_text is ConstraintLayout-rooted)
    public static final int recyclerText = R.layout.enum_choice_group;
    public static final int searchBar = R.layout.search_bar;
    // The store picker (binding4.SearchListBinding); search_list is other search pages'.
    public static final int searchList = R.layout.select_area_list;
    public static final int slidingTabSearch = R.layout.sliding_tab_search;
    public static final int statsRow = R.layout.stats_row;
    // Back-label printing's tabs (binding4.TabPagerBinding); tab_pager is another screen's.
    public static final int tabPager = R.layout.back_label_tab_pager;
    public static final int threeText = R.layout.three_text;
    public static final int titledList = R.layout.titled_list;
    public static final int webViewLayout = R.layout.web_view_layout;
    public static final int x5WebViewLayout = R.layout.x5_web_view_layout;
}
