/*
 * Wraps one OaUp record holding update-prompt details such as version, link, texts and flags.
 */
package com.ch999.soldalin.base.bean

import java.io.Serializable

data class Window (
    val oaUp: OaUp
){
    /**
     * OaUp implements Serializable, but the outer Window does not; haveWaterMark is the only field
     * with a default, false.
     */
    data class OaUp(
        val backgroundImage: String,
        val dsc: String,
        val flag: Boolean,
        val isForced: Boolean,
        val name: String,
        val url: String,
        val version: String,
        val versionCode: String,
        val haveWaterMark: Boolean = false,
        val cancel: String,
        val okBtn: String,
        val belowLowestVersion: Boolean,
        val contactCacheSwitch: Int?
    ): Serializable
}
