/*
 * Holds the shared "IMKIT" log tag as a compile-time constant.
 */
package com.torvinor.bauhinia.tools

class IMKitConstant {
    public companion object {
        const val LOG_TAG = "IMKIT"
    }
}
