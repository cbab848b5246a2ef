package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class AnimIds {
    public static final int slide_down_out = R.anim.slide_down_out;
    public static final int slide_up_in = R.anim.slide_up_in;
}
