package dialog2;

import com.ch999.soldalin.R;

/** Styleable ids that the dialog views read; each is an alias of the app's R. */
public final class DialogStyleable {
    public static final int[] MaxHeightScrollView = R.styleable.MaxHeightScrollView;
    public static final int maxHeight = R.styleable.MaxHeightScrollView_maxHeight;
}
