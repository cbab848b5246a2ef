package app.contacts.common;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DrawableRes {
    public static final int storeIcon = R.drawable.store_icon;
    public static final int subDepartmentCollapsed = R.drawable.sub_department_collapsed;
    public static final int subDepartmentExpanded = R.drawable.sub_department_expanded;
}
