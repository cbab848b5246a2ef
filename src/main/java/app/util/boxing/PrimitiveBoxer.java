package app.util.boxing;

/**
 * Each method builds a new box through its constructor. The result is never == to another call's
 * result or to a cached valueOf instance.
 */
public final class PrimitiveBoxer {

    public static Object boxBoolean(boolean z) {
        return new Boolean(z);
    }

    public static Object boxDouble(double d) {
        return new Double(d);
    }

    public static Object boxFloat(float f) {
        return new Float(f);
    }

    public static Object boxInt(int i) {
        return new Integer(i);
    }

    public static Object boxLong(long j) {
        return new Long(j);
    }
}
