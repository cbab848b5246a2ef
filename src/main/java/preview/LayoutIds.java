package preview;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int galleryPage = R.layout.gallery_page;
    public static final int monitorVideoPlayer = R.layout.monitor_video_player;
    public static final int photoPage = R.layout.photo_page;
}
