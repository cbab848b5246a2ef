package ef;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int B3 = R.id.B3;
    public static final int M4 = R.id.M4;
    public static final int W = R.id.W;
    public static final int W4 = R.id.W4;
    public static final int X4 = R.id.X4;
    public static final int Y4 = R.id.Y4;
    public static final int Z4 = R.id.Z4;
    public static final int albeDorView = R.id.albeDorView;
    public static final int boldTitle = R.id.boldTitle;
    public static final int cancelButton = R.id.cancelButton;
    public static final int codeText = R.id.codeText;
    public static final int contentLayout = R.id.contentLayout;
    public static final int countText = R.id.countText;
    public static final int divider = R.id.divider;
    public static final int filterLayout = R.id.filterLayout;
    public static final int filterListView = R.id.filterListView;
    public static final int firstButton = R.id.firstButton;
    public static final int g0 = R.id.g0;
    public static final int gridView = R.id.gridView;
    public static final int headerLayout = R.id.headerLayout;
    public static final int i0 = R.id.i0;
    public static final int iconView = R.id.iconView;
    public static final int includedLayout = R.id.includedLayout;
    public static final int itemRecyclerView = R.id.itemRecyclerView;
    public static final int itemTitleText = R.id.itemTitleText;
    public static final int listTitleText = R.id.listTitleText;
    public static final int listView = R.id.listView;
    public static final int nameText = R.id.nameText;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int resetButton = R.id.resetButton;
    public static final int saveButton = R.id.saveButton;
    public static final int searchRecyclerView = R.id.searchRecyclerView;
    public static final int searchToolbar = R.id.searchToolbar;
    public static final int searchView = R.id.searchView;
    public static final int secondButton = R.id.secondButton;
    public static final int statusText = R.id.statusText;
    public static final int submitButton = R.id.submitButton;
    public static final int subtitleText = R.id.subtitleText;
    public static final int switchButton = R.id.switchButton;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int transferRecyclerView = R.id.transferRecyclerView;
    public static final int transferRefreshLayout = R.id.transferRefreshLayout;
    public static final int transferToolbar = R.id.transferToolbar;
    public static final int transferView = R.id.transferView;
    public static final int viewLine = R.id.viewLine;
    public static final int z0 = R.id.z0;
    public static final int z4 = R.id.z4;
}
