package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResourceIds {
    public static final int solidHeaderIcon = R.drawable.solid_header_icon;
    public static final int transparentHeaderIcon = R.drawable.transparent_header_icon;
}
