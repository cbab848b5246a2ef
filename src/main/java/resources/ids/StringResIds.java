package resources.ids;

/**
 * 字符串资源ID
 */
public final class StringResIds {

    /**
     * string ResId
     */
    public static final int stringResId = 2131689826;
}
