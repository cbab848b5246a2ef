package fileres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int backButton = R.id.backButton;
    public static final int confirmButton = R.id.confirmButton;
    public static final int helpView = R.id.helpView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int titleView = R.id.titleView;
}
