package icons;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ActionIcons {
    public static final int copy = R.drawable.copy;
    public static final int delete = R.drawable.delete;
    public static final int forward = R.drawable.forward;
    public static final int multiSelect = R.drawable.multi_select;
    public static final int quote = R.drawable.quote;
    public static final int recall = R.drawable.recall;
}
