package app.resources.ids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResBackground {
    public static final int editBackground = R.drawable.edit_background;
    public static final int nextBackground = R.drawable.next_background;
    public static final int normalBackground = R.drawable.normal_background;
    public static final int otherBackground = R.drawable.other_background;
    public static final int previousBackground = R.drawable.previous_background;
    public static final int selectedBackground = R.drawable.selected_background;
}
