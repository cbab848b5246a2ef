package com.ch999.soldalin.message.list.model.data

import paging.BasePageData

class IMConversationPageData : BasePageData<IMMyConversation>() {
    /**
     * Only this class can assign it; readers must handle null.
     */
    var internalSession: IMMyConversation? = null
        private set
}
