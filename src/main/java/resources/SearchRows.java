package resources;

import com.ch999.soldalin.R;

/** The back icons of the file screens' title bars (dark on a light bar, light on a dark bar). */
public final class SearchRows {
    public static final int blackBackIcon = R.drawable.back_black;
    public static final int whiteBackIcon = R.drawable.back_white;
}
