package floatwindow;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class FloatingStringResources {
    public static final int labelDisabled = R.string.labelDisabled;
    public static final int labelFull = R.string.labelFull;
    public static final int labelNormal = R.string.labelNormal;
}
