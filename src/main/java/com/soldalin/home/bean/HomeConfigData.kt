/*
 * Carries no instance state; only the compile-time constant SINGLE_MAX_MENU on its companion is
 * used.
 */
package com.soldalin.home.bean

class HomeConfigData {
    companion object {
        const val SINGLE_MAX_MENU = 5
    }
}
