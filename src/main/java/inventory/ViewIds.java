package inventory;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int childList = R.id.childList;
    public static final int container = R.id.container;
    public static final int firstDivider = R.id.firstDivider;
    public static final int headerImage = R.id.headerImage;
    public static final int headerText = R.id.headerText;
    public static final int icon = R.id.icon;
    public static final int input = R.id.input;
    public static final int itemImage = R.id.itemImage;
    public static final int itemText = R.id.itemText;
    public static final int ivSelected = R.id.ivSelected;
    public static final int labelText = R.id.labelText;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int searchView = R.id.searchView;
    public static final int secondDivider = R.id.secondDivider;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int tvName = R.id.tvName;
    public static final int valueText = R.id.valueText;
}
