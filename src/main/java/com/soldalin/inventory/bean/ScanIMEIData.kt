/*
 * Wraps a single mutable, non-null string named words.
 */
package com.soldalin.inventory.bean

data class ScanIMEIData(var words: String)
