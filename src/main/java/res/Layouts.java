package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Layouts {
    public static final int activityToolbar = R.layout.activity_toolbar;
    public static final int buttonGroup = R.layout.button_group;
    public static final int faceCamera = R.layout.face_camera;
    public static final int faceCheck = R.layout.face_check;
    public static final int fragmentToolbar = R.layout.fragment_toolbar;
    public static final int scrollDetail = R.layout.scroll_detail;
    public static final int textPanel = R.layout.text_panel;
}
