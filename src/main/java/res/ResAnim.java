package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResAnim {
    public static final int push_in_from_right = R.anim.push_in_from_right;
    public static final int push_out_to_right = R.anim.push_out_to_right;
}
