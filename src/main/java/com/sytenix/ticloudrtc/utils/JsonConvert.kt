package com.sytenix.ticloudrtc.utils

/**
 * Marker for beans that are sent as JSON; toJson() in JsonUtilKt serialises them with gson.
 */
interface JsonConvert
