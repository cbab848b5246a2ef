package textutil;

/** Unicode code points as text. */
public final class CodePointUtils {
    private CodePointUtils() {
    }

    public static String toEmojiString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}
