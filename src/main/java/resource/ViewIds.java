package resource;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int captionOne = R.id.captionOne;
    public static final int captionThree = R.id.captionThree;
    public static final int captionTwo = R.id.captionTwo;
    public static final int cardLayout = R.id.cardLayout;
    public static final int contentLayout = R.id.contentLayout;
    public static final int detailText = R.id.detailText;
    public static final int footerFour = R.id.footerFour;
    public static final int footerLayout = R.id.footerLayout;
    public static final int footerOne = R.id.footerOne;
    public static final int footerThree = R.id.footerThree;
    public static final int footerTwo = R.id.footerTwo;
    public static final int frameContainer = R.id.frameContainer;
    public static final int frameOne = R.id.frameOne;
    public static final int frameTwo = R.id.frameTwo;
    public static final int headerLayout = R.id.headerLayout;
    public static final int imageView = R.id.imageView;
    public static final int inputTwo = R.id.inputTwo;
    public static final int labelIcon = R.id.labelIcon;
    public static final int labelOne = R.id.labelOne;
    public static final int labelThree = R.id.labelThree;
    public static final int labelTwo = R.id.labelTwo;
    public static final int labelView = R.id.labelView;
    public static final int panelLayout = R.id.panelLayout;
    public static final int panelTitle = R.id.panelTitle;
    public static final int screenIcon = R.id.screenIcon;
    public static final int searchInput = R.id.searchInput;
    public static final int statusIcon = R.id.statusIcon;
    public static final int statusView = R.id.statusView;
    public static final int subtitleText = R.id.subtitleText;
    public static final int subtitleView = R.id.subtitleView;
    public static final int textView = R.id.textView;
    public static final int titleText = R.id.titleText;
    public static final int titleView = R.id.titleView;
    public static final int toolBar = R.id.toolBar;
    public static final int valueOne = R.id.valueOne;
    public static final int valueThree = R.id.valueThree;
    public static final int valueTwo = R.id.valueTwo;
    public static final int valueView = R.id.valueView;
}
