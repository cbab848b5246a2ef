package res;

import com.ch999.soldalin.R;

/** Styleable of DashLineProgressView; each is an alias of the app's R. */
public final class DashLineStyleable {
    public static final int[] attrs = R.styleable.DashLineProgressView;
    public static final int gap = R.styleable.DashLineProgressView_gap;
    public static final int strokeWidth = R.styleable.DashLineProgressView_strokeWidth;
    public static final int unfilledColor = R.styleable.DashLineProgressView_unfilledColor;
    public static final int filledColor = R.styleable.DashLineProgressView_filledColor;
    public static final int roundCap = R.styleable.DashLineProgressView_roundCap;
    public static final int continuous = R.styleable.DashLineProgressView_continuous;
    public static final int progress = R.styleable.DashLineProgressView_progress;
    public static final int max = R.styleable.DashLineProgressView_max;
}
