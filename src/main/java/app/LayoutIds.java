package app;

/**
 * A compile-time constant, so changing it requires recompiling callers.
 */
public final class LayoutIds {

    public static final int layoutMain = 2130968576;
}
