/*
 * Quote extra registered under type "quote"; copying yields the content, or an empty string when
 * it is null, and previews always show a fixed quote label.
 */
package com.torvinor.bauhinia.db.message

class EBQuote(
    val content: String?,
    val quote: String?,
    val quoteUser: String?,
    val quoteUUID: String?
) : EBCommonExtra(EXTRA_TYPE), EBCopyableExtra {

    companion object {
        const val EXTRA_TYPE = "quote"
    }

    override val copyContent: String
        get() = content ?: ""

    override val previewContent: String
        get() = "[引用消息]"

    override val isUseCommonMessageBackground: Boolean
        get() = true
}
