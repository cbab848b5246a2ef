package app.databinding;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int countView = R.id.countView;
    public static final int dividerView = R.id.dividerView;
    public static final int emphasisView = R.id.emphasisView;
    public static final int footerView = R.id.footerView;
    public static final int headerLayout = R.id.headerLayout;
    public static final int inputEdit = R.id.inputEdit;
    public static final int inputLayout = R.id.inputLayout;
    public static final int itemIcon = R.id.itemIcon;
    public static final int listRecyclerView = R.id.listRecyclerView;
    public static final int listSubtitleView = R.id.listSubtitleView;
    public static final int listTitleView = R.id.listTitleView;
    public static final int listView = R.id.listView;
    public static final int productImage = R.id.productImage;
    public static final int recyclerView = R.id.recyclerView;
    public static final int statusView = R.id.statusView;
    public static final int subtitleView = R.id.subtitleView;
    public static final int titleView = R.id.titleView;
    public static final int toolBar = R.id.toolBar;
    public static final int topDivider = R.id.topDivider;
}
