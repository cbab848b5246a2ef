package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int calnoNoPlaceholder = R.color.calnoNoPlaceholder;
    public static final int closeIcon = R.color.closeIcon;
    public static final int colorActive = R.color.colorActive;
    public static final int colorActiveBg = R.color.colorActiveBg;
    public static final int colorCount = R.color.colorCount;
    public static final int colorHighlight = R.color.colorHighlight;
    public static final int colorMuted = R.color.colorMuted;
    public static final int colorSecondary = R.color.colorSecondary;
    public static final int colorSecondaryBg = R.color.colorSecondaryBg;
    public static final int color_accent = R.color.color_accent;
    public static final int dialogBackground = R.color.dialogBackground;
    public static final int endorseCopied = R.color.endorseCopied;
    public static final int endorseInitiated = R.color.endorseInitiated;
    public static final int endorsePending = R.color.endorsePending;
    public static final int endorseProcessed = R.color.endorseProcessed;
    public static final int ic_add_menu = R.drawable.ic_add_menu;
    public static final int ic_avatar_default = R.drawable.ic_avatar_default;
    public static final int ic_avatar_placeholder = R.drawable.ic_avatar_placeholder;
    public static final int placeholder = R.color.placeholder;
    public static final int text_battery = R.color.text_battery;
    public static final int text_primary = R.color.text_primary;
}
