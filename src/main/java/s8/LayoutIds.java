package s8;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int popupInputScreen = R.layout.popup_input_screen;
    public static final int popupTitle = R.layout.popup_title;
}
