/*
 * Group-announcement message extra carrying its text, previewed as a fixed label on the common
 * message background.
 */
package com.torvinor.bauhinia.db.message

class EBGroupNotice(
    val content: String?
) : EBCommonExtra(EXTRA_TYPE) {

    override val previewContent: String
        get() = "[群公告]"

    override val isUseCommonMessageBackground: Boolean
        get() = true

    companion object {
        const val EXTRA_TYPE = "bulletinMsg"
    }
}
