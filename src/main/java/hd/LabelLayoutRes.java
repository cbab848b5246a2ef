package hd;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LabelLayoutRes {
    public static final int constraint_screen = R.layout.constraint_screen;
    // A label the add-label sheet offers (binding8.ConstraintTextBinding); layout constraint_text holds the privacy dialog.
    public static final int constraint_text = R.layout.constraint_text_label;
    public static final int constraint_toolbar_list = R.layout.constraint_toolbar_list;
    // The profile's medal and years-of-service row (binding8.FrameListBinding); layout frame_list holds
    // the call record row of app.binding.FrameListBinding.
    public static final int frame_list = R.layout.frame_list_medal;
    public static final int frame_text_pair = R.layout.frame_text_pair;
    public static final int frame_toolbar = R.layout.frame_toolbar;
    public static final int labelContentItem = R.layout.label_content_item;
    public static final int labelExtraItem = R.layout.label_extra_item;
    public static final int linear_image = R.layout.linear_image;
    public static final int linear_text_pair = R.layout.linear_text_pair;
    public static final int linear_toolbar_list = R.layout.linear_toolbar_list;
}
