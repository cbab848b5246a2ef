package menures;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class MenuLayouts {
    public static final int activity_endorse_edit = R.layout.activity_endorse_edit;
}
