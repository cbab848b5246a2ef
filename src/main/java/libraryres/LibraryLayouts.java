package libraryres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LibraryLayouts {
    public static final int footer_slide_to_load_more = R.layout.footer_slide_to_load_more;
}
