/*
 * Exposes integer string-resource ids as public static fields, some assigned fixed numbers and
 * some copied from another package's resource class.
 */
package app.res2;

public final class StringResourceIds {
    public static final int ID_7F120047;
    public static final int ID_7F120048;
    public static final int ID_7F120049;

    static {
        ID_7F120047 = 2131886151;
        ID_7F120048 = 2131886152;
        ID_7F120049 = 2131886153;
    }

    public static final int appName = com.ch999.soldalin.R.string.appName;
    public static final int privacyPolicy = com.ch999.soldalin.R.string.privacyPolicy;
    public static final int userAgreement = com.ch999.soldalin.R.string.userAgreement;
    public static final int versionPrefix = com.ch999.soldalin.R.string.versionPrefix;
}
