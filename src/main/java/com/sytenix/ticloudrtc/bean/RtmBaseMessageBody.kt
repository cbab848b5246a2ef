/*
 * Base body holding the requestUniqueId that each subclass passes up.
 */
package com.sytenix.ticloudrtc.bean

import com.sytenix.ticloudrtc.utils.JsonConvert

open class RtmBaseMessageBody(
    val requestUniqueId: String,
): JsonConvert
