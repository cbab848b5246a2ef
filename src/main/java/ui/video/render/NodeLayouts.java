package ui.video.render;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class NodeLayouts {
    public static final int audio = R.layout.audio;
    public static final int detail = R.layout.detail;
}
