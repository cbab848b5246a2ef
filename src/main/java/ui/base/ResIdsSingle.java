/*
 * Holds a single fixed int identifier as a named constant.
 */
package ui.base;

/**
 * 资源ID常量
 */
public final class ResIdsSingle {

    public static final int singleId = 2131165552;

}
