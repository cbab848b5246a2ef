package lormenix;

import com.ch999.soldalin.R;

/** View ids of the picker's preview and confirm dialogs; each is an alias of the app's R. */
public final class HomeDataCache {
    public static final int previewImage = R.id.previewImage;
    public static final int description = R.id.description;
    public static final int title = R.id.title;
    public static final int uploadButton = R.id.uploadButton;
    public static final int closeButton = R.id.closeButton;
    public static final int uploadText = R.id.uploadText;
    public static final int nextText = R.id.nextText;
    public static final int confirmImage = R.id.confirmImage;
    public static final int markContainer = R.id.markContainer;
    public static final int markHint = R.id.markHint;
    public static final int dismissButton = R.id.dismissButton;
}
