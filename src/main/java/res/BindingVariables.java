package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class BindingVariables {
    public static final int _all = com.ch999.soldalin.BR._all;
    public static final int bean = com.ch999.soldalin.BR.bean;
    public static final int cancelText = com.ch999.soldalin.BR.cancelText;
    public static final int data = com.ch999.soldalin.BR.data;
    public static final int floor = com.ch999.soldalin.BR.floor;
    public static final int handler = com.ch999.soldalin.BR.handler;
    public static final int item = com.ch999.soldalin.BR.item;
    public static final int label = com.ch999.soldalin.BR.label;
    public static final int listener = com.ch999.soldalin.BR.listener;
    public static final int loginState = com.ch999.soldalin.BR.loginState;
    public static final int loginText = com.ch999.soldalin.BR.loginText;
    public static final int orderSearch = com.ch999.soldalin.BR.orderSearch;
    public static final int position = com.ch999.soldalin.BR.position;
    public static final int recentSearch = com.ch999.soldalin.BR.recentSearch;
    public static final int registerInfo = com.ch999.soldalin.BR.registerInfo;
    public static final int searchState = com.ch999.soldalin.BR.searchState;
    public static final int selectedIndex = com.ch999.soldalin.BR.selectedIndex;
    public static final int sessionInfo = com.ch999.soldalin.BR.sessionInfo;
    public static final int subLabel = com.ch999.soldalin.BR.subLabel;
    public static final int title = com.ch999.soldalin.BR.title;
    public static final int viewModel = com.ch999.soldalin.BR.viewModel;
}
