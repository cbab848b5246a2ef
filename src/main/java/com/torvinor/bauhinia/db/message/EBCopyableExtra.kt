/*
 * Implemented by extras that can expose text for copying.
 */
package com.torvinor.bauhinia.db.message

interface EBCopyableExtra {
    /**
     * 返回消息实际文本内容，可以用户复制到剪贴板的内容
     */
    val copyContent: String?
}
