/*
 * Holds two fixed int identifiers as named constants.
 */
package ui.base;

/**
 * 资源ID常量
 */
public final class ResIdsStrings {

    public static final int firstStringId = 2131690023;
    public static final int secondStringId = 2131690027;

}
