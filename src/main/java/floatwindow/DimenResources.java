package floatwindow;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DimenResources {
    public static final int bottomOffset = R.dimen.bottomOffset;
    public static final int buttonSize = R.dimen.buttonSize;
    public static final int collapsedContentSize = R.dimen.collapsedContentSize;
    public static final int contentPaddingX = R.dimen.contentPaddingX;
    public static final int contentPaddingY = R.dimen.contentPaddingY;
    public static final int edgeGap = R.dimen.edgeGap;
    public static final int edgeMargin = R.dimen.edgeMargin;
    public static final int emptyViewPaddingTop = R.dimen.emptyViewPaddingTop;
    public static final int expandedIconMarginTop = R.dimen.expandedIconMarginTop;
    public static final int expandedSize = R.dimen.expandedSize;
    public static final int floatWindowBottomMargin = R.dimen.floatWindowBottomMargin;
    public static final int horizontalMargin = R.dimen.horizontalMargin;
    public static final int iconMarginExpanded = R.dimen.iconMarginExpanded;
    public static final int iconMarginLeftStart = R.dimen.iconMarginLeftStart;
    public static final int iconMarginTop = R.dimen.iconMarginTop;
    public static final int iconMarginTopStart = R.dimen.iconMarginTopStart;
    public static final int iconSizeExpanded = R.dimen.iconSizeExpanded;
    public static final int iconSizeStart = R.dimen.iconSizeStart;
    public static final int itemHeight = R.dimen.itemHeight;
    public static final int listBasePadding = R.dimen.listBasePadding;
    public static final int listBottomPadding = R.dimen.listBottomPadding;
    public static final int minContentHeight = R.dimen.minContentHeight;
}
