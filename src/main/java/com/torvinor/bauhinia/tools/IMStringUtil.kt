/*
 * Gives a null-or-empty check for nullable strings; a string of only spaces counts as not empty.
 */
package com.torvinor.bauhinia.tools

object IMStringUtil {
    fun isNullOrEmpty(s: String?): Boolean {
        return s == null || s.isEmpty()
    }
}
