package moduleres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Layouts {
    public static final int activity_list = R.layout.activity_list;
    public static final int button_list = R.layout.button_list;
    public static final int detail = R.layout.detail;
    public static final int rating_form = R.layout.rating_form;
    public static final int toolbar_layout = R.layout.toolbar_layout;
}
