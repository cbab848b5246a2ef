package cf;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class BindingVariables {
    public static final int client = com.ch999.soldalin.BR.client;
    public static final int data = com.ch999.soldalin.BR.data;
    public static final int floor = com.ch999.soldalin.BR.floor;
    public static final int item = com.ch999.soldalin.BR.item;
    public static final int salesData = com.ch999.soldalin.BR.salesData;
    public static final int userId = com.ch999.soldalin.BR.userId;
}
