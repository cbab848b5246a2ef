package upgrade;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class UpgradeStrings {
    public static final int downloadText = R.string.downloadText;
    public static final int installText = R.string.installText;
}
