/*
 * Concatenates the string form of each element with the separator only between neighbours, so [a,
 * b] with ", " gives "a, b" and an empty iterable gives "".
 */
package cache;

public class Joiner {

    public static String join(CharSequence separator, Iterable parts) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (!first) sb.append(separator);
            sb.append(part);
            first = false;
        }
        return sb.toString();
    }
}
