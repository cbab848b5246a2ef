package media.datasource;

/**
 * Long-press menu options of the image viewers. Each option's text is also its tag: the viewer
 * acts on the tag that comes back from the menu.
 */
public final class MediaConstants {
    /** Saves the image (the viewer's action listener). */
    public static final String ITEM_ACTION = "\u4fdd\u5b58\u56fe\u7247";
    /** Saves the video (the viewer's secondary action listener). */
    public static final String ITEM_SECONDARY_ACTION = "\u4fdd\u5b58\u89c6\u9891";
    /** Opens the file in another app (the viewer's item click listener). */
    public static final String ITEM_CLICK = "\u5176\u4ed6\u5e94\u7528\u6253\u5f00";

    public static final String[] CAPTION_MENU_ITEMS = {ITEM_SECONDARY_ACTION};
    public static final String[] INFO_MENU_ITEMS = {ITEM_ACTION, ITEM_CLICK};
    public static final String[] DEFAULT_MENU_ITEMS = {ITEM_ACTION};

    private MediaConstants() {
    }
}
