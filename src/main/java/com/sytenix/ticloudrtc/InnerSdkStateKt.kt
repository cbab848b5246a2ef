/*
 * Gives each engine state a readable name for log messages.
 */
package com.sytenix.ticloudrtc

internal val InnerSdkState.simpleName: String
    get() = this::class.simpleName ?: "UnknownInnerSdkState"
