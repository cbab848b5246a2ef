package app;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class IncludeLayoutIds {
    public static final int areaChildLayout = R.layout.area_child_layout;
    public static final int areaChooseLayout = R.layout.area_choose_layout;
    public static final int dialogWheelPicker = R.layout.dialog_wheel_picker;
    public static final int editTextForm = R.layout.edit_text_form;
    public static final int editTextFormLayout = R.layout.edit_text_form_layout;
    public static final int edit_text_form2 = R.layout.edit_text_form2;
    public static final int emptyCenter = R.layout.layout_empty_center;
    public static final int emptyLayout = R.layout.empty_layout;
    public static final int expandableAreaLayout = R.layout.expandable_area_layout;
    public static final int form = R.layout.form;
    public static final int fourText = R.layout.four_text;
    public static final int icon_text_panel = R.layout.icon_text_panel;
    public static final int icon_text_row = R.layout.icon_text_row;
    public static final int imageTextItem = R.layout.library_empty_tip;
    public static final int image_linear_item = R.layout.image_linear_item;
    public static final int image_text_linear = R.layout.image_text_linear;
    public static final int include_font = R.layout.include_font;
    public static final int layoutCustomHorizontal = R.layout.layout_custom_horizontal;
    public static final int layoutDialog = R.layout.layout_dialog;
    public static final int layoutEmptyCenter = R.layout.layout_empty_center;
    public static final int layoutEmptyTop = R.layout.layout_empty_top;
    public static final int layoutFullDialog = R.layout.layout_full_dialog;
    public static final int layoutInputDialog = R.layout.layout_input_dialog;
    public static final int layoutListDialog = R.layout.layout_list_dialog;
    public static final int layoutSingleChoiceDialog = R.layout.layout_single_choice_dialog;
    public static final int layoutSingleChoiceItem = R.layout.layout_single_choice_item;
    public static final int layout_empty_center = R.layout.layout_empty_center;
    public static final int layout_empty_top = R.layout.layout_empty_top;
    public static final int linear_icon_text = R.layout.linear_icon_text;
    public static final int linear_multi_icon = R.layout.linear_multi_icon;
    public static final int linear_two_icon_text = R.layout.linear_two_icon_text;
    public static final int lottie_loading = R.layout.lottie_loading;
    public static final int lottie_only = R.layout.lottie_only;
    public static final int noNetworkLayout = R.layout.no_network_layout;
    public static final int pdfToolbar = R.layout.pdf_toolbar;
    public static final int recyclerToolbar = R.layout.recycler_toolbar;
    public static final int refreshList = R.layout.refresh_list;
    public static final int round_button = R.layout.round_button;
    public static final int search_list = R.layout.search_list;
    public static final int singleChooseAltLayout = R.layout.single_choose_alt_layout;
    public static final int singleChooseLayout = R.layout.single_choose_layout;
    public static final int singleText = R.layout.single_text;
    public static final int webView = R.layout.web_view;
}
