package app.scan2;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DrawableIds {
    public static final int a = R.drawable.a;
    public static final int b = R.drawable.b;
    public static final int flashOffIcon = R.drawable.flash_off_icon;
    public static final int flashOnIcon = R.drawable.flash_on_icon;
    public static final int l = R.drawable.l;
    public static final int m = R.drawable.m;
    public static final int oneDimensionChecked = R.drawable.one_dimension_checked;
    public static final int oneDimensionUnchecked = R.drawable.one_dimension_unchecked;
    public static final int scanHintNormal = R.drawable.scan_hint_normal;
    public static final int scanHintScanning = R.drawable.scan_hint_scanning;
    public static final int twoDimensionChecked = R.drawable.two_dimension_checked;
    public static final int twoDimensionUnchecked = R.drawable.two_dimension_unchecked;
}
