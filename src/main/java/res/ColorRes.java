package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int avatarPlaceholder = R.color.avatarPlaceholder;
    public static final int background = R.color.background;
    public static final int backgroundDefault = R.color.backgroundDefault;
    public static final int bgGray = R.color.bgGray;
    public static final int birthdayHeaderImage = R.drawable.birthday_header_image;
    public static final int colorSelected = R.color.colorSelected;
    public static final int colorUnselected = R.color.colorUnselected;
    public static final int defaultHeaderImage = R.color.defaultHeaderImage;
    public static final int divider = R.color.divider;
    public static final int dragHighlight = R.color.dragHighlight;
    public static final int floorDisabledIcon = R.color.floorDisabledIcon;
    public static final int floorEnabledIcon = R.color.floorEnabledIcon;
    public static final int floorFunctionIcon = R.color.floorFunctionIcon;
    public static final int highlight = R.color.highlight;
    public static final int iconFemale = R.drawable.icon_female;
    public static final int iconMale = R.drawable.icon_male;
    public static final int iconSpecialLabel = R.drawable.icon_special_label;
    public static final int itemBackground = R.color.itemBackground;
    public static final int passwordIcon = R.color.passwordIcon;
    public static final int primary = R.color.primary;
    public static final int primaryBg = R.color.primaryBg;
    public static final int productPlaceholder = R.color.productPlaceholder;
    public static final int rank_first = R.color.rank_first;
    public static final int rank_second = R.color.rank_second;
    public static final int rank_third = R.color.rank_third;
    public static final int readOnlyText = R.color.readOnlyText;
    public static final int secondaryBg = R.color.secondaryBg;
    public static final int selectedBackground = R.color.selectedBackground;
    public static final int textDefault = R.color.textDefault;
    public static final int textDim = R.color.textDim;
    public static final int textGray = R.color.textGray;
    public static final int textHighlight = R.color.textHighlight;
    public static final int textHint = R.color.textHint;
    public static final int textSecondary = R.color.textSecondary;
    public static final int titleGradientEnd = R.color.titleGradientEnd;
    public static final int todayBackground = R.color.todayBackground;
    public static final int white = R.color.white;
}
