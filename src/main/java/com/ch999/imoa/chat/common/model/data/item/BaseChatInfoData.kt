/*
 * Base row type; isFirst and isLast fulfill PositionAware and default to false.
 */
package com.ch999.imoa.chat.common.model.data.item

import app.bottomsheet.PositionAware

/**
 * 聊天信息页 数据
 */
open class BaseChatInfoData : PositionAware {
    override var isFirst: Boolean = false
    override var isLast: Boolean = false
}
