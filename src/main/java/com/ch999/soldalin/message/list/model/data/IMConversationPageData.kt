/*
 * A page result of IMMyConversation items that also carries one internal session, which only this
 * class can assign.
 */
package com.ch999.soldalin.message.list.model.data

import paging.PageResult

class IMConversationPageData : PageResult<IMMyConversation>() {
    var internalSession: IMMyConversation? = null
        private set
}
