package storeres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactsSizes {
    public static final int headerTextSize = R.dimen.store_header_text_size;
}
