package app.preview;

import com.ch999.soldalin.R;

/** Layouts of ImageViewerController; each is an alias of the app's R. */
public final class ImageBottomFragament {
    /** The viewer: pager, title, back, action and info buttons, bottom bar. */
    public static final int TITLE_CONTENT = R.layout.viewer_title_content;
    /** The player page shown first when a video is given. */
    public static final int TITLE_PAGER_CONTENT = R.layout.viewer_player_page;
    /** One image page. */
    public static final int PAGER_CONTENT = R.layout.viewer_image_page;
}
