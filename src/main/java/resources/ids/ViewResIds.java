package resources.ids;

/**
 * 视图资源ID
 */
public final class ViewResIds {

    /**
     * first ResId
     */
    public static final int firstViewId = 2131362058;

    /**
     * second ResId
     */
    public static final int secondViewId = 2131363142;

    /**
     * third ResId
     */
    public static final int thirdViewId = 2131365163;
}
