package app;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class BindingVariables {
    public static final int count = com.ch999.soldalin.BR.count;
    public static final int floor = com.ch999.soldalin.BR.floor;
    public static final int item = com.ch999.soldalin.BR.item;
}
