package resources.ids;

/**
 * 图标资源ID
 */
public final class IconResIds {

    /**
     * icon ResId
     */
    public static final int iconResId = 2131231043;
}
