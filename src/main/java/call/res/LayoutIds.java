package call.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int enumChoice = R.layout.enum_choice;
    public static final int outCallRecordItem = R.layout.out_call_record_item;
}
