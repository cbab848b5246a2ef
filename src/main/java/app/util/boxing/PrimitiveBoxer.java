/*
 * Boxes each primitive through its wrapper constructor, so every call yields a new object and ==
 * between two results is always false.
 */
package app.util.boxing;

public final class PrimitiveBoxer {

    public static Object boxBoolean(boolean value) {
        return new Boolean(value);
    }

    public static Object boxDouble(double value) {
        return new Double(value);
    }

    public static Object boxFloat(float value) {
        return new Float(value);
    }

    public static Object boxInt(int value) {
        return new Integer(value);
    }

    public static Object boxLong(long value) {
        return new Long(value);
    }
}
