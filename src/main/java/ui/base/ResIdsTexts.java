/*
 * Holds two fixed int identifiers as named constants.
 */
package ui.base;

/**
 * 资源ID常量
 */
public final class ResIdsTexts {

    public static final int firstTextId = 2131951911;
    public static final int secondTextId = 2131951963;

}
