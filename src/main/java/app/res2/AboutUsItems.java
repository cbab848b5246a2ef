package app.res2;

import com.ch999.soldalin.R;

/** Icons of the about page, the launcher shortcuts, the login and mine screens; aliases of the app's R. */
public final class AboutUsItems {
    public static final int ARROW_DOWN = R.drawable.arrow_down;
    public static final int ARROW_UP = R.drawable.arrow_up;
    public static final int backIcon = R.drawable.back_icon;
    public static final int passwordVisibleIcon = R.drawable.eye_open;
    public static final int passwordHiddenIcon = R.drawable.eye_closed;
    public static final int getPlaceholder = R.drawable.logo_default;
    public static final int qrCodeIcon = R.drawable.qr_code_word_icon;
    public static final int titleArrow = R.drawable.default_arrow;
    public static final int add_member = R.drawable.add_member;
    public static final int feedbackIcon = R.drawable.mine_feedback;
    public static final int updateLog = R.drawable.about_update_log;
    public static final int privacyPolicy = R.drawable.about_privacy_policy;
    public static final int userAgreement = R.drawable.about_user_agreement;
    public static final int scanIcon = R.drawable.shortcut_scan;
    public static final int addSaleCodeIcon = R.drawable.shortcut_add_sale_code;
    public static final int addOrderIcon = R.drawable.shortcut_add_order;
    public static final int callRecordIcon = R.drawable.shortcut_contacts;
    public static final int stockIcon = R.drawable.shortcut_stock;
    public static final int leaveIcon = R.drawable.shortcut_leave;
}
