/*
 * Treats null, empty text and the literal string "null" as empty.
 */
package image;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() <= 0 || "null".equals(text);
    }
}
