/*
 * Row holding a list of users and an optional per-user click handler.
 */
package com.ch999.imoa.chat.common.model.data.item

import com.ch999.imoa.chat.common.model.data.user.IMUserData

class ChatInfoUserListData(
    val list: List<IMUserData>,
    var onClickItem: ((IMUserData) -> Unit)? = null,
    ) : BaseChatInfoData()
