package res;

import com.ch999.soldalin.R;

/** Icons of the chat info page's search entries; each is an alias of the app's R. */
public final class HomeDataCache {
    public static final int searchFileIcon = R.drawable.im_search_file;
    public static final int searchMediaIcon = R.drawable.im_search_media;
    public static final int searchLinkIcon = R.drawable.im_search_link;
}
