package res;

import com.ch999.soldalin.R;

/** Dialog themes the callers of this package read; each is an alias of the app's R. */
public final class DialogThemes {
    public static final int ALERT = R.style.AlertDialogTheme;
}
