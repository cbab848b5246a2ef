package resid;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int CALL_BUTTON = R.id.CALL_BUTTON;
    public static final int CANCEL_BUTTON = R.id.CANCEL_BUTTON;
    public static final int CONFIRM_BUTTON = R.id.CONFIRM_BUTTON;
    public static final int COPY_BUTTON = R.id.COPY_BUTTON;
    public static final int INPUT_CANCEL_BUTTON = R.id.INPUT_CANCEL_BUTTON;
}
