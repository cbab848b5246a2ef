package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class BindingVariables {
    public static final int all = com.ch999.soldalin.BR.all;
    public static final int floor = com.ch999.soldalin.BR.floor;
    public static final int item = com.ch999.soldalin.BR.item;
    public static final int listener = com.ch999.soldalin.BR.listener;
    public static final int pageIndex = com.ch999.soldalin.BR.pageIndex;
    public static final int position = com.ch999.soldalin.BR.position;
    public static final int transverse = com.ch999.soldalin.BR.transverse;
    public static final int viewModel = com.ch999.soldalin.BR.viewModel;
}
