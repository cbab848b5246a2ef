package com.soldalin.library.detail.model.data

import chat.model.MessageInfo

/**
 * Presents one approval-flow log entry as a MessageInfo. Equality and copy cover only the six
 * constructor fields.
 */
data class LibraryDetailLogItemData(
    val id: String?,
    val inUserId: String?,
    val inUserName: String?,
    val operateTime: String?,
    val operateComment: String?,
    val operationName: String?
) : MessageInfo {
    private var isImportant:  Boolean = false
    private  var mark: String? = null
    private var link: String? = null
    private var attachments: List<CharSequence>? = null
    override fun isImportant(): Boolean = isImportant

    override fun getMark(): String? = mark

    fun getLink(): String? = link

    /**
     * The operation name is shown as the message state, the operator as its user.
     */
    override fun getState(): CharSequence? = operationName

    override fun getUserName(): CharSequence? = inUserName

    override fun getTime(): CharSequence? = operateTime

    override fun getContent(): CharSequence? = operateComment

    override fun getAttachments(): List<CharSequence>? = attachments
}
