package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class IconIds {
    public static final int icBusinessCard = R.drawable.ic_business_card;
    public static final int icCamera = R.drawable.ic_camera;
    public static final int icFile = R.drawable.ic_file;
    public static final int icImage = R.drawable.ic_image;
    public static final int icReport = R.drawable.ic_report;
    public static final int icShortVideo = R.drawable.ic_short_video;
    public static final int iconNormal = R.drawable.icon_normal;
    public static final int iconSelected = R.drawable.icon_selected;
}
