package app.watermark2;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class WatermarkLayouts {
    public static final int locationAddressItem = R.layout.location_address_item;
}
