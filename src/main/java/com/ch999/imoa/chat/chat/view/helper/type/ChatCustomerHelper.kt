/*
 * Chat helper built on the parameter-based base helper that receives a user info object through
 * bindUserInfo.
 */
package com.ch999.imoa.chat.chat.view.helper.type

import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelper

class ChatCustomerHelper(paramProvider: ChatParamProvider) :
    ChatBaseParamHelper(paramProvider) {

    fun bindUserInfo(userInfo: IMUserInfo) {
    }
}
