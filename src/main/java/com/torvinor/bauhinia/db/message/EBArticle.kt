/*
 * Article message extras of type article, drawn without the common message background.
 */
package com.torvinor.bauhinia.db.message

/**
 * @Description: 文章消息
 *
 */
class EBArticle(
    val link: String?,
    val poster: String?,
    val source: String?,
    val title: String?
) : EBCommonExtra("article") {
    /**
     * Falls back to a generic tag when source is null or empty.
     */
    override val previewContent: String
        get() = if (source.isNullOrEmpty()) "[文章]" else {
            "[${source}]"
        }

    override val isUseCommonMessageBackground: Boolean get() = false
}
