package fd;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactColors {
    public static final int departColor = R.color.departColor;
    public static final int lastDepartColor = R.color.lastDepartColor;
}
