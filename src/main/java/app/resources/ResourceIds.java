/*
 * Exposes two int constants, each set once in a static initializer.
 */
package app.resources;

public final class ResourceIds {
    public static final int pageLayoutId;
    public static final int itemLayoutId;

    static {
        pageLayoutId = 2131558509;
        itemLayoutId = 2131559260;
    }
}
