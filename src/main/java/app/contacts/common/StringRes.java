package app.contacts.common;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StringRes {
    public static final int personCountPrefix = R.string.personCountPrefix;
    public static final int subDepartmentCollapsed = R.string.subDepartmentCollapsed;
    public static final int subDepartmentExpanded = R.string.subDepartmentExpanded;
}
