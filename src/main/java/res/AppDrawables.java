package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class AppDrawables {
    public static final int bgBtnDisabled = R.drawable.bg_btn_disabled;
    public static final int bgBtnEnabled = R.drawable.bg_btn_enabled;
    public static final int bgItem = R.drawable.bg_item;
    public static final int bgLastItem = R.drawable.bg_last_item;
    public static final int editIcon = R.drawable.edit_icon;
    public static final int menuIconPlaceholder = R.drawable.menu_icon_placeholder;
    public static final int placeholderIcon = R.drawable.placeholder_icon;
    public static final int uncheckedIcon = R.drawable.unchecked_icon;
}
