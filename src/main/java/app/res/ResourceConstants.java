/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package app.res;

final public class ResourceConstants {
    public static final int resourceId = 0x7f0d047c;
}
