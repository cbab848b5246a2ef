package template;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class AttachmentTemplateResources {
    public static final int iconAdd = R.drawable.icon_add;
    public static final int iconFail = R.drawable.icon_fail;
    public static final int iconSuccess = R.drawable.icon_success;
}
