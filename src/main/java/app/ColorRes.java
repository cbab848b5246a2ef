package app;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int activeColor = R.color.activeColor;
    public static final int avatarBorder = R.color.avatarBorder;
    public static final int btn_text_blue = R.color.btn_text_blue;
    public static final int defaultColor = R.color.defaultColor;
    public static final int defaultTitleColor = R.color.defaultTitleColor;
    public static final int defaultValueColor = R.color.defaultValueColor;
    public static final int disabledText = R.color.disabledText;
    public static final int disabledTextColor = R.color.disabledTextColor;
    public static final int divider_button_default = R.color.divider_button_default;
    public static final int divider_cance_default = R.color.divider_cance_default;
    public static final int divider_confirm_default = R.color.divider_confirm_default;
    public static final int divider_line = R.color.divider_line;
    public static final int divider_message_default = R.color.divider_message_default;
    public static final int enabledText = R.color.enabledText;
    public static final int enabledTextColor = R.color.enabledTextColor;
    public static final int fifth = R.color.fifth;
    public static final int first = R.color.first;
    public static final int fourth = R.color.fourth;
    public static final int highlightColor = R.color.highlightColor;
    public static final int inactiveColor = R.color.inactiveColor;
    public static final int messageLink = R.color.messageLink;
    public static final int messageText = R.color.messageText;
    public static final int normalBackground = R.color.normalBackground;
    public static final int second = R.color.second;
    public static final int selectedBackground = R.drawable.selected_background;
    public static final int shapeDefault = R.color.shapeDefault;
    public static final int statusBar = R.color.statusBar;
    public static final int statusBarColor = R.color.statusBarColor;
    public static final int tab_icon_normal = R.color.tab_icon_normal;
    public static final int tab_icon_selected = R.color.tab_icon_selected;
    public static final int tab_text_normal = R.color.tab_text_normal;
    public static final int tab_text_selected = R.color.tab_text_selected;
    public static final int third = R.color.third;
    public static final int wheelDivider = R.color.wheelDivider;
    public static final int wheelTextCenter = R.color.wheelTextCenter;
    public static final int wheelTextOut = R.color.wheelTextOut;
}
