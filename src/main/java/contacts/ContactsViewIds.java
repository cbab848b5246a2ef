package contacts;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactsViewIds {
    public static final int BARRIER_LEDGER_RIGHT = R.id.BARRIER_LEDGER_RIGHT;
    public static final int BTN_AT = R.id.BTN_AT;
    public static final int BTN_AT_ME = R.id.BTN_AT_ME;
    public static final int BTN_AT_OTHERS = R.id.BTN_AT_OTHERS;
    public static final int BTN_CALL = R.id.BTN_CALL;
    public static final int BTN_DEL = R.id.BTN_DEL;
    public static final int CIV = R.id.CIV;
    public static final int CL = R.id.CL;
    public static final int ET = R.id.ET;
    public static final int GUIDELINE_LEDGER_MID = R.id.GUIDELINE_LEDGER_MID;
    public static final int INFO1_VENDOR = R.id.INFO1_VENDOR;
    public static final int INFO2_TYPE = R.id.INFO2_TYPE;
    public static final int INFO3_STATUS = R.id.INFO3_STATUS;
    public static final int INFO4 = R.id.INFO4;
    public static final int INFO5 = R.id.INFO5;
    public static final int IV = R.id.IV;
    public static final int IV_HEAD = R.id.IV_HEAD;
    public static final int IV_HEADING = R.id.IV_HEADING;
    public static final int IV_LEDGER_REGISTER = R.id.IV_LEDGER_REGISTER;
    public static final int IV_SYNC = R.id.IV_SYNC;
    public static final int LL = R.id.LL;
    public static final int LL_CONTAINER = R.id.LL_CONTAINER;
    public static final int PAGE_TRACK_VIEW = R.id.PAGE_TRACK_VIEW;
    public static final int RECYCLER_VIEW = R.id.RECYCLER_VIEW;
    public static final int SEARCH_TIPS_TEXT = R.id.SEARCH_TIPS_TEXT;
    public static final int TV = R.id.TV;
    public static final int TV_NAME = R.id.TV_NAME;
    public static final int TV_TIME = R.id.TV_TIME;
    public static final int TV_URL_HINT = R.id.TV_URL_HINT;
    public static final int VIEW_BOTTOM_DIVIDER = R.id.VIEW_BOTTOM_DIVIDER;
    public static final int VIEW_CURSOR = R.id.VIEW_CURSOR;
    public static final int VIEW_INFO_SEPARATOR_2 = R.id.VIEW_INFO_SEPARATOR_2;
    public static final int VIEW_INFO_SEPARATOR_3 = R.id.VIEW_INFO_SEPARATOR_3;
    public static final int VIEW_INFO_SEPARATOR_4 = R.id.VIEW_INFO_SEPARATOR_4;
    public static final int VIEW_TOP_DIVIDER = R.id.VIEW_TOP_DIVIDER;
}
