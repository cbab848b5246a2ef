/*
 * Supplies request ids: a given non-empty id is kept unchanged, while null or empty input gets a
 * new random UUID string.
 */
package com.sytenix.ticloudrtc.utils

import java.util.UUID

/**
 * 生成一个不为空的唯一识别号（若传入的Id不存在则生成一个随机Id）
 * @param requestUniqueId
 */
fun genNotNullRequestUniqueId(requestUniqueId: String? = ""): String {
    return if (requestUniqueId.isNullOrEmpty()) genRequestUniqueId() else requestUniqueId
}

/**
 * 生成唯一识别号
 */
fun genRequestUniqueId(): String {
    return UUID.randomUUID().toString()
}
