package app.upgrade;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class UpgradeLayouts {
    public static final int dialogLayout = R.layout.dialog_layout;
}
