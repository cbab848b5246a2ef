package preview;

import com.ch999.soldalin.R;

/** View ids of the gallery page bindings; each is an alias of the app's R. */
public final class RegisterBaseBinding {
    public static final int icon = R.id.icon;
    public static final int header = R.id.header;
    public static final int leftPanel = R.id.leftPanel;
    public static final int rightPanel = R.id.rightPanel;
    public static final int closeButton = R.id.closeButton;
    public static final int shareButton = R.id.shareButton;
    public static final int toolbar = R.id.toolbar;
    public static final int counter = R.id.counter;
    public static final int pager = R.id.pager;
    public static final int photoView = R.id.photoView;
    public static final int subsampleView = R.id.subsampleView;
    public static final int container = R.id.container;
}
