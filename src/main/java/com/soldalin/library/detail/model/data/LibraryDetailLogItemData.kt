/*
 * Exposes one approval-flow log entry through MessageInfo: operationName maps to state, inUserName
 * to userName, operateTime to time and operateComment to content.
 */
package com.soldalin.library.detail.model.data

import chat.model.MessageInfo

data class LibraryDetailLogItemData(
    val id: String?,
    val inUserId: String?,
    val inUserName: String?,
    val operateTime: String?,
    val operateComment: String?,
    val operationName: String?
) : MessageInfo {
    /**
     * Log entries are never important and carry no mark, link or attachments.
     */
    override val isImportant: Boolean = false

    override val mark: String? = null

    override val link: String? = null

    override val state: CharSequence? get() = operationName

    override val userName: CharSequence? get() = inUserName

    override val time: CharSequence? get() = operateTime

    override val content: CharSequence? get() = operateComment

    override val attachments: List<CharSequence>? = null
}
