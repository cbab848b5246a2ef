/*
 * Helpers that parse an RTM message JSON string with gson into a reified RtmBaseMessageBody
 * subtype. Any parse exception is swallowed rather than thrown.
 */
package com.sytenix.ticloudrtc.utils

import com.sytenix.ticloudrtc.TiCloudRTC
import com.sytenix.ticloudrtc.bean.RtmBaseMessageBody

internal inline fun <reified T : RtmBaseMessageBody> String?.checkIsCurrentCallSessionRtmMessage(): Boolean {
    return try {
        // Compares the parsed requestUniqueId with the one in TiCloudRTC's business config.
        // Malformed JSON returns false.
        this?.let { gson.fromJson(it, T::class.java) }?.requestUniqueId == TiCloudRTC.getBusinessConfig().requestUniqueId
    } catch (e: Exception) {
        false
    }
}

/**
 * 将json字符串转换为目标bean对象
 *
 * @receiver json字符串
 * @return 目标bean对象
 */
internal inline fun <reified T : RtmBaseMessageBody> String?.toMessageBodyBean(): T? {
    // A null receiver or malformed JSON gives null instead of an exception.
    return try {
        this?.let { gson.fromJson(it, T::class.java) }
    } catch (e: Exception) {
        null
    }
}
