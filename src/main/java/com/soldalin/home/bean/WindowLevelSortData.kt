/*
 * Wraps one integer level; data class equality compares that value.
 */
package com.soldalin.home.bean

data class WindowLevelSortData(val level:Int)
