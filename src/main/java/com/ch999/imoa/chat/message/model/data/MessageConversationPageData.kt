package com.ch999.imoa.chat.message.model.data

import paging.PageResult

/**
 * One page of the server's conversation list; internalSession is the internal-consulting session.
 */
class MessageConversationPageData : PageResult<MessageConversationData>() {
    var internalSession: MessageConversationData? = null
}
