package app;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StringRes {
    public static final int camera = R.string.camera;
    public static final int ignore = R.string.ignore;
    public static final int location = R.string.location;
    public static final int microphone = R.string.microphone;
    public static final int phone = R.string.phone;
    public static final int setting = R.string.setting;
    public static final int storage = R.string.storage;
    public static final int unknown = R.string.unknown;
}
