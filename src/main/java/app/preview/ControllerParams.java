package app.preview;

import com.ch999.soldalin.R;

/** View ids that ImageViewerController looks up in its layouts; each is an alias of the app's R. */
public final class ControllerParams {
    public static final int close_icon = R.id.close_icon;
    public static final int back_button = R.id.back_button;
    public static final int view_pager = R.id.view_pager;
    public static final int title_text = R.id.title_text;
    public static final int toolbar_layout = R.id.toolbar_layout;
    public static final int action_button = R.id.action_button;
    public static final int info_button = R.id.info_button;
    public static final int overlay_frame = R.id.overlay_frame;
    public static final int bottom_bar = R.id.bottom_bar;
    public static final int player_container = R.id.player_container;
    public static final int photo_view = R.id.photo_view;
    public static final int scale_image_view = R.id.scale_image_view;
    public static final int loading_container = R.id.loading_container;
}
