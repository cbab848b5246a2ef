/*
 * Exposes layout resource ids as public int constants in this package. One is a fixed literal, and
 * the rest are taken from the generated layout resource class of the com.ch999.soldalin package.
 */
package app;

public final class LayoutIds {

    /**
     * A hard-coded number, so unlike the entries below it does not follow the ids the resource
     * build assigns.
     */
    public static final int layoutMain = 2130968576;

    /**
     * Each of these mirrors the same-named entry of the other package's generated layout class, so
     * it always carries whatever id that build produced.
     */
    public static final int image_text_item = com.ch999.soldalin.R.layout.image_text_item;
    public static final int item_image_text = com.ch999.soldalin.R.layout.item_image_text;
    public static final int main_detail = com.ch999.soldalin.R.layout.main_detail;
    public static final int profile_toolbar = com.ch999.soldalin.R.layout.profile_toolbar;
    public static final int recycler_header = com.ch999.soldalin.R.layout.recycler_header;
    public static final int recycler_title = com.ch999.soldalin.R.layout.recycler_title;
    public static final int scroll_dialog = com.ch999.soldalin.R.layout.scroll_dialog;
    public static final int service_grid = com.ch999.soldalin.R.layout.service_grid;
    public static final int tab_container = com.ch999.soldalin.R.layout.tab_container;
}
