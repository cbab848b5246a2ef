package home.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class HomeStrings {
    public static final int areaUserFormat = R.string.areaUserFormat;
    public static final int area_user_format = R.string.area_user_format;
    public static final int orderIdFormat = R.string.orderIdFormat;
    public static final int typeFormat = R.string.typeFormat;
}
