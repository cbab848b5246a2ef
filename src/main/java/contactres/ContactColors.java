package contactres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactColors {
    public static final int address_path = R.color.address_path;
    public static final int address_path_last = R.color.address_path_last;
}
