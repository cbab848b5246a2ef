package resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LabelViewIds {
    public static final int labelText = R.id.labelText;
    public static final int primaryImage = R.id.primaryImage;
    public static final int secondaryImage = R.id.secondaryImage;
}
