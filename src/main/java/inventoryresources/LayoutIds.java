package inventoryresources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int fixedAssetItem = R.layout.fixed_asset_item;
    public static final int fixedAssetProductItem = R.layout.fixed_asset_product_item;
}
