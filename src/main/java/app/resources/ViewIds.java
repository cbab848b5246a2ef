package app.resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int actionButton = R.id.actionButton;
    public static final int boldTitle = R.id.boldTitle;
    public static final int contentLayout = R.id.contentLayout;
    public static final int coverImage = R.id.coverImage;
    public static final int detailDivider = R.id.detailDivider;
    public static final int detailImage = R.id.detailImage;
    public static final int detailOriginalPrice = R.id.detailOriginalPrice;
    public static final int detailPrice = R.id.detailPrice;
    public static final int detailSubtitle = R.id.detailSubtitle;
    public static final int detailTitle = R.id.detailTitle;
    public static final int footerLine = R.id.footerLine;
    public static final int footerSubText = R.id.footerSubText;
    public static final int footerText = R.id.footerText;
    public static final int frameButton = R.id.frameButton;
    public static final int frameLabel = R.id.frameLabel;
    public static final int headerText = R.id.headerText;
    public static final int hotSellLabel = R.id.hotSellLabel;
    public static final int hotSellLayout = R.id.hotSellLayout;
    public static final int hotSellTag = R.id.hotSellTag;
    public static final int infoCount = R.id.infoCount;
    public static final int infoDivider = R.id.infoDivider;
    public static final int infoSubtitle = R.id.infoSubtitle;
    public static final int infoTitle = R.id.infoTitle;
    public static final int labelText = R.id.labelText;
    public static final int leftImage = R.id.leftImage;
    public static final int listImage = R.id.listImage;
    public static final int listOriginalPrice = R.id.listOriginalPrice;
    public static final int listPrice = R.id.listPrice;
    public static final int listSubtitle = R.id.listSubtitle;
    public static final int listTag = R.id.listTag;
    public static final int listTitle = R.id.listTitle;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rightImage = R.id.rightImage;
    public static final int rowDivider = R.id.rowDivider;
    public static final int rowLabel = R.id.rowLabel;
    public static final int rowOldPrice = R.id.rowOldPrice;
    public static final int rowPrice = R.id.rowPrice;
    public static final int titleLabel = R.id.titleLabel;
    public static final int toolbar = R.id.toolbar;
}
