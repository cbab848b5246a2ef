package ids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class BindingVariables {
    public static final int bean = com.ch999.soldalin.BR.bean;
    public static final int item = com.ch999.soldalin.BR.item;
    public static final int rankItem = com.ch999.soldalin.BR.rankItem;
}
