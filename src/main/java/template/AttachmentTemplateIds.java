package template;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class AttachmentTemplateIds {
    public static final int containerId = R.id.containerId;
    public static final int tagKey = R.id.tagKey;
}
