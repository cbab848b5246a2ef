/*
 * Serializable record of eight mutable non-null fields plus a nullable, read-only msgId.
 */
package com.soldalin.home.bean

import java.io.Serializable

data class CodeExtraData(
    var header: String,
    var isAuto: Boolean,
    var level: String,
    var levelIcon: String,
    var nickname: String,
    var phone: String,
    var type: String,
    var url: String,

    val msgId: String?
): Serializable
