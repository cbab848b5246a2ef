package s8;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResourceIds {
    public static final int drawerContent = R.id.drawerContent;
    public static final int ivDescription = R.id.ivDescription;
    public static final int ivSort = R.id.ivSort;
    public static final int llFirstColumn = R.id.llFirstColumn;
    public static final int rvPopupList = R.id.rvPopupList;
    public static final int rvReportType = R.id.rvReportType;
    public static final int tvFirstTitle = R.id.tvFirstTitle;
    public static final int tvReset = R.id.tvReset;
    public static final int tvTitle = R.id.tvTitle;
    public static final int vBackground = R.id.vBackground;
}
