package resources;

import com.ch999.soldalin.R;

/** Styleable of IMGClearEditText; each is an alias of the app's R. */
public final class ClearEditTextStyleable {
    public static final int[] attrs = R.styleable.IMGClearEditText;
    public static final int clearIcon = R.styleable.IMGClearEditText_clearIcon;
    public static final int clearIconSize = R.styleable.IMGClearEditText_clearIconSize;
}
