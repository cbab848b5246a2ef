package inventoryresources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int assetCode = R.id.assetCode;
    public static final int categoryName = R.id.categoryName;
    public static final int checkBox = R.id.checkBox;
    public static final int divider = R.id.divider;
    public static final int name = R.id.name;
    public static final int owner = R.id.owner;
}
