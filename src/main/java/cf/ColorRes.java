package cf;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int menuAddSaleCode = R.color.menuAddSaleCode;
    public static final int menuScan = R.color.menuScan;
    public static final int menuSearch = R.color.menuSearch;
}
