package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DrawableRes {
    public static final int bg_contact_tag = R.drawable.bg_contact_tag;
    public static final int departmentPlaceholder = R.drawable.department_placeholder;
    public static final int ic_battery = R.drawable.ic_battery;
    public static final int ic_device_offline = R.drawable.ic_device_offline;
    public static final int ic_device_online = R.drawable.ic_device_online;
    public static final int ic_settings = R.drawable.ic_settings;
    public static final int ic_status_offline = R.drawable.ic_status_offline;
    public static final int ic_status_online = R.drawable.ic_status_online;
    public static final int loadingImage = R.drawable.loading_image;
    public static final int recordBackgroundEmpty = R.drawable.record_background_empty;
    public static final int recordBackgroundFilled = R.drawable.record_background_filled;
    public static final int searchPlaceholder = R.drawable.search_placeholder;
    public static final int userListPlaceholder = R.drawable.user_list_placeholder;
}
