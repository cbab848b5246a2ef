package qy;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class SignalIcons {
    public static final int signalFair = R.drawable.signal_fair;
    public static final int signalGood = R.drawable.signal_good;
    public static final int signalPoor = R.drawable.signal_poor;
    public static final int signalUnknown = R.drawable.signal_unknown;
}
