package resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StringIds {
    public static final int exit = R.string.exit;
    public static final int firstTabTitle = R.string.firstTabTitle;
    public static final int openSettings = R.string.openSettings;
    public static final int secondTabTitle = R.string.secondTabTitle;
}
