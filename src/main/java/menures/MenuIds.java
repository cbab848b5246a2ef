package menures;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class MenuIds {
    public static final int et_content = R.id.et_content;
    public static final int iv_back = R.id.iv_back;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_title = R.id.tv_title;
}
