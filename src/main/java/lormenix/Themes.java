package lormenix;

import com.ch999.soldalin.R;

/** Styles of the picker's dialogs; each is an alias of the app's R. */
public final class Themes {
    public static final int dialog = R.style.PickerDialog;
}
