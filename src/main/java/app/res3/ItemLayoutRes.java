package app.res3;

/**
 * 资源 ID 常量
 */
public final class ItemLayoutRes {

    /**
     * Compile-time constant, so callers inline it and must be recompiled after changing it.
     */
    public static final int layoutId = 2131231273;
}
