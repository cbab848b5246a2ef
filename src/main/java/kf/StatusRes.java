package kf;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StatusRes {
    public static final int read = R.drawable.read;
    public static final int unread = R.drawable.unread;
}
