package lormenix;

import com.ch999.soldalin.R;

/** View ids of the picker's preview and confirm dialogs; each is an alias of the app's R. */
public final class HomeDataCache {
    public static final int previewImage = R.id.previewImage;
    public static final int description = R.id.description;
    public static final int title = R.id.title;
}
