package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class CommentDrawables {
    public static final int inputErrorBackground = R.drawable.input_error_background;
    public static final int inputNormalBackground = R.drawable.input_normal_background;
}
