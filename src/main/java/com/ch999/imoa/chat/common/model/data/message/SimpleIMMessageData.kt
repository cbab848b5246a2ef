/*
 * Plain data holder for IMMessageData, and its equality and copy cover all six fields, including
 * waitSendingText.
 */
package com.ch999.imoa.chat.common.model.data.message

data class SimpleIMMessageData(
    override val sender: Long,
    override val receiver: Long,
    override val time: Long,
    override val uuid: String?,
    override val content: String?,
    override var waitSendingText: String?
) : IMMessageData
