package image;

public class StringUtils {

    /**
     * The literal text "null" counts as empty, as do null and zero length.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0 || "null".equals(str);
    }
}
