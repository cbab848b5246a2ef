/*
 * Pairs send and receive quality scores; both fields stay mutable.
 */
package com.sytenix.ticloudrtc.bean

data class NetworkQualityInfo constructor(
    var txQuality: Int,
    var rxQuality: Int
)
