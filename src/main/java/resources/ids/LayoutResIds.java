package resources.ids;

/**
 * 布局资源ID
 */
public final class LayoutResIds {

    /**
     * layout ResId
     */
    public static final int layoutResId = 2131559550;
}
