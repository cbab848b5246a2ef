package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class IdRes {
    public static final int avatar = R.id.avatar;
    public static final int bannerIcon = R.id.bannerIcon;
    public static final int bannerLabel = R.id.bannerLabel;
    public static final int barrier = R.id.barrier;
    public static final int boldTitle = R.id.boldTitle;
    public static final int buttonList = R.id.buttonList;
    public static final int caption = R.id.caption;
    public static final int detailLabel = R.id.detailLabel;
    public static final int detailList = R.id.detailList;
    public static final int firstList = R.id.firstList;
    public static final int header = R.id.header;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int input = R.id.input;
    public static final int inputSubtitle = R.id.inputSubtitle;
    public static final int inputTitle = R.id.inputTitle;
    public static final int label = R.id.label;
    public static final int leftButton = R.id.leftButton;
    public static final int list = R.id.list;
    public static final int nameText = R.id.nameText;
    public static final int pager = R.id.pager;
    public static final int phoneText = R.id.phoneText;
    public static final int price = R.id.price;
    public static final int primaryButton = R.id.primaryButton;
    public static final int refreshHorizontal = R.id.refreshHorizontal;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int rightButton = R.id.rightButton;
    public static final int searchIcon = R.id.searchIcon;
    public static final int searchView = R.id.searchView;
    public static final int secondList = R.id.secondList;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int stepView = R.id.stepView;
    public static final int subtitle = R.id.subtitle;
    public static final int tabLayout = R.id.tabLayout;
    public static final int text = R.id.text;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarSearchView = R.id.toolbarSearchView;
}
