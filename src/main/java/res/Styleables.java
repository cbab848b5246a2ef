package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Styleables {
    public static final int[] LannoTecSpeedBar = R.styleable.LannoTecSpeedBar;
    public static final int LannoTecSpeedBar_stepCount = R.styleable.LannoTecSpeedBar_stepCount;
}
