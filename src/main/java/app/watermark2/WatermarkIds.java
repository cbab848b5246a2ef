package app.watermark2;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class WatermarkIds {
    public static final int address = R.id.address;
    public static final int name = R.id.name;
    public static final int selectedMark = R.id.selectedMark;
}
