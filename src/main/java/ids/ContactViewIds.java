package ids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactViewIds {
    public static final int actionLayout = R.id.actionLayout;
    public static final int arrowImage = R.id.arrowImage;
    public static final int clearButton = R.id.clearButton;
    public static final int contactLayout = R.id.contactLayout;
    public static final int contactList = R.id.contactList;
    public static final int departText = R.id.departText;
    public static final int emailLayout = R.id.emailLayout;
    public static final int emailText = R.id.emailText;
    public static final int genderImage = R.id.genderImage;
    public static final int infoLayout = R.id.infoLayout;
    public static final int inputText = R.id.inputText;
    public static final int listAddButton = R.id.listAddButton;
    public static final int listBackImage = R.id.listBackImage;
    public static final int listContactList = R.id.listContactList;
    public static final int listCountText = R.id.listCountText;
    public static final int listDeleteButton = R.id.listDeleteButton;
    public static final int listDivider = R.id.listDivider;
    public static final int listEmptyLayout = R.id.listEmptyLayout;
    public static final int listErrorLayout = R.id.listErrorLayout;
    public static final int listFilterLayout = R.id.listFilterLayout;
    public static final int listLoadingLayout = R.id.listLoadingLayout;
    public static final int listRefreshLayout = R.id.listRefreshLayout;
    public static final int listScrollContent = R.id.listScrollContent;
    public static final int listSearchLayout = R.id.listSearchLayout;
    public static final int listSortButton = R.id.listSortButton;
    public static final int listTitleText = R.id.listTitleText;
    public static final int listToolbar = R.id.listToolbar;
    public static final int loadingBar = R.id.loadingBar;
    public static final int nameText = R.id.nameText;
    public static final int phoneLayout = R.id.phoneLayout;
    public static final int rightLayout = R.id.rightLayout;
    public static final int searchBottomDivider = R.id.searchBottomDivider;
    public static final int searchClearButton = R.id.searchClearButton;
    public static final int searchContactList = R.id.searchContactList;
    public static final int searchDivider = R.id.searchDivider;
    public static final int searchEmptyLayout = R.id.searchEmptyLayout;
    public static final int searchFooterLayout = R.id.searchFooterLayout;
    public static final int searchHeaderLayout = R.id.searchHeaderLayout;
    public static final int searchInput = R.id.searchInput;
    public static final int searchResultList = R.id.searchResultList;
    public static final int searchTagScroll = R.id.searchTagScroll;
    public static final int searchToolbar = R.id.searchToolbar;
    public static final int statusLayout = R.id.statusLayout;
    public static final int statusText = R.id.statusText;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
}
