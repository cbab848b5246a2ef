/*
 * Helpers over CharSequence for counting substring matches, testing whether any character of one
 * sequence appears in another, and comparing against an array of candidates. countOccurrences,
 * contains and containsAnyChar return 0 or false for null or empty input instead of throwing.
 */
package text.util;

public final class CharSequences {
    /**
     * Counts non-overlapping matches: after each hit the search resumes past its end, so "aaaa"
     * with "aa" gives 2 (hits at 0 and 2), not 3.
     */
    public static int countOccurrences(final CharSequence self, final CharSequence text) {
        if (isEmpty(self) || isEmpty(text)) return 0;
        int count = 0;
        int idx = 0;

        while ((idx = indexOf2(self, text, idx)) != -1) {
            ++count;
            idx += text.length();
        }

        return count;
    }

    /**
     * Converts text to chars and delegates to containsAnyChar, so the result is true when any
     * single character of text occurs in self; contains("abc", "xa") is true.
     */
    public static boolean contains(final CharSequence self, final CharSequence text) {
        if (text == null) return false;
        return containsAnyChar(self, toCharArray2(text));
    }

    public static boolean containsAnyChar(final CharSequence self, final char[] tokens) {
        if (isEmpty(self) ||
                isEmptyChars(tokens)) return false;
        int length = self.length();
        int size = tokens.length;
        // n and m are the last valid indexes of self and tokens, used to keep the surrogate check
        // from reading past either end.
        int n = length - 1;
        int m = size - 1;

        for (int i = 0; i < length; ++i) {
            final char c = self.charAt(i);

            for (int j = 0; j < size; ++j) {
                if (tokens[j] != c) continue;

                // a high surrogate only matches together with the following low surrogate
                if (Character.isHighSurrogate(c)) {
                    // A high surrogate that is the last token matches alone; otherwise the next
                    // token must equal the next char of self, and a mismatch moves on to later
                    // tokens rather than failing.
                    if (j == m) return true;
                    if (i < n && tokens[j + 1] == self.charAt(i + 1))
                        return true;
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true when both arguments are null, or when some element equals self; once ret is
     * true it stays true. Elements must be non-null, and the element's equals decides, so a String
     * does not equal a StringBuilder with the same text.
     */
    public static boolean equalsAny(CharSequence self, CharSequence[] objects) {
        boolean ret = false;
        if (self == null && objects == null) {
            ret = true;
        }
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                if (ret ||
                        objects[i].equals(self)) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }
        return ret;
    }

    public static char[] toCharArray2(CharSequence text) {
        if (text instanceof String) return ((String) text).toCharArray();
        int size = text.length();
        char[] charArray = new char[text.length()];

        for (int i = 0; i < size; ++i)
            charArray[i] = text.charAt(i);

        return charArray;
    }

    public static boolean isEmptyChars(char[] o) {
        return o == null || o.length == 0;
    }

    public static boolean isEmpty(CharSequence self) {
        return self == null || self.length() == 0;
    }

    public static int indexOf2(CharSequence self, CharSequence text, int from) {
        return self.toString().indexOf(text.toString(), from);
    }
}
