package app.preview;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ErrorRes {
    public static final int ERROR_ICON = R.drawable.error_icon;
}
