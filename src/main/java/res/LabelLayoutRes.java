package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LabelLayoutRes {
    public static final int bold_text = R.layout.bold_text;
    public static final int card = R.layout.card;
    public static final int constraint_bold_text = R.layout.constraint_bold_text;
    public static final int constraint_image_text = R.layout.constraint_image_text;
    public static final int constraint_images_text = R.layout.constraint_images_text;
    public static final int constraint_text = R.layout.constraint_text;
    public static final int constraint_texts_view = R.layout.constraint_texts_view;
    public static final int content = R.layout.content;
    // A profile's label card (binding8.DetailBinding); layout detail holds the video player's page.
    public static final int detail = R.layout.detail_label;
    public static final int detail_layout = R.layout.detail_layout;
    public static final int emptyLayout = R.layout.empty_layout;
    public static final int emptyView = R.layout.empty_view;
    // The position and duty dialog (binding8.FormBinding); layout form is the text input dialog's.
    public static final int form = R.layout.position_duty_form;
    public static final int frame = R.layout.frame;
    public static final int frame_drawable_text = R.layout.frame_drawable_text;
    public static final int frame_recycler_text = R.layout.frame_recycler_text;
    public static final int frame_text = R.layout.frame_text;
    public static final int iconItem = R.layout.icon_item;
    public static final int imageItem = R.layout.image_item;
    public static final int image_view = R.layout.image_view;
    public static final int linear_frame = R.layout.linear_frame;
    public static final int linear_image_text = R.layout.linear_image_text;
    public static final int listLayout = R.layout.list_layout;
    public static final int order = R.layout.order;
    public static final int recordHeadItem = R.layout.record_head_item;
    public static final int recordSubItem = R.layout.record_sub_item;
    public static final int recycler_frame = R.layout.recycler_frame;
    // The profile's add-label sheet (binding8.SearchBarBinding); layout search_bar holds the call list page.
    public static final int searchBar = R.layout.search_bar_label;
    public static final int stats = R.layout.stats;
    public static final int trackedFrame = R.layout.tracked_frame;
}
