package app.resources2;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Ids {
    public static final int EMPTY_IMAGE = R.id.EMPTY_IMAGE;
    public static final int EMPTY_LAYOUT = R.id.EMPTY_LAYOUT;
    public static final int ERROR_IMAGE = R.id.ERROR_IMAGE;
    public static final int ERROR_LAYOUT = R.id.ERROR_LAYOUT;
    public static final int LOADING_GIF = R.id.LOADING_GIF;
    public static final int NETWORK_IMAGE = R.id.NETWORK_IMAGE;
    public static final int NETWORK_LAYOUT = R.id.NETWORK_LAYOUT;
    public static final int RELOAD_BUTTON = R.id.RELOAD_BUTTON;
    public static final int RETRY_BUTTON = R.id.RETRY_BUTTON;
    public static final int SUBTITLE_TEXT = R.id.SUBTITLE_TEXT;
    public static final int TEXT_ONE = R.id.TEXT_ONE;
    public static final int TEXT_THREE = R.id.TEXT_THREE;
    public static final int TEXT_TWO = R.id.TEXT_TWO;
    public static final int TITLE_TEXT = R.id.TITLE_TEXT;
}
