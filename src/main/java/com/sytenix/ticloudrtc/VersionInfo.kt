/*
 * Holds the SDK version as compile-time constants: a numeric code and a name.
 */
package com.sytenix.ticloudrtc

object VersionInfo {
    const val SDK_VERSION_CODE: Int = 65
    const val SDK_VERSION_NAME: String = "4.3.2"
}
