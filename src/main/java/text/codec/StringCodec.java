/*
 * Converts between strings and bytes in a named charset, passing null through as null. It turns
 * the checked UnsupportedEncodingException into an unchecked IllegalStateException whose message
 * starts with the charset name.
 */
package text.codec;

import java.io.UnsupportedEncodingException;

public class StringCodec {
    public static byte[] toBytes(String value, String charset) {
        try {
            return value == null ? null : value.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw encodingError(charset, e);
        }
    }

    /**
     * Only builds the exception; each caller throws it itself.
     */
    public static IllegalStateException encodingError(String charset, UnsupportedEncodingException cause) {
        return new IllegalStateException(charset + ": " + cause);
    }

    /**
     * Every Java platform must support UTF-8, so this call does not reach the error path.
     */
    public static byte[] toUtf8Bytes(String value) {
        return toBytes(value, "UTF-8");
    }

    public static String fromBytes(byte[] data, String charset) {
        try {
            return data == null ? null : new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            throw encodingError(charset, e);
        }
    }

    public static String fromUtf8Bytes(byte[] data) {
        return fromBytes(data, "UTF-8");
    }
}
