package ui.video.render;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class MarkdownLayouts {
    public static final int table = R.layout.table;
    public static final int text = R.layout.text;
}
