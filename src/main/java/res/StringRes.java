package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StringRes {
    public static final int CONTENT_EMPTY = R.string.CONTENT_EMPTY;
    public static final int DELETE_SUCCESS = R.string.DELETE_SUCCESS;
    public static final int SAVE_SUCCESS = R.string.SAVE_SUCCESS;
    public static final int baseInfoSpanAnchor = R.string.baseInfoSpanAnchor;
    public static final int edit = R.string.edit;
    public static final int editDone = R.string.editDone;
    public static final int emptySearchResult = R.string.emptySearchResult;
}
