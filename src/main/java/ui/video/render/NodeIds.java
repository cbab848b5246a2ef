package ui.video.render;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class NodeIds {
    public static final int videoPlayer = R.id.video_player;
}
