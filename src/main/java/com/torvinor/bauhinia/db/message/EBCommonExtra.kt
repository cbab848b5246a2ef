/*
 * Base for previewable extras; each subclass passes its type string into the constructor, and the
 * init block stores it.
 */
package com.torvinor.bauhinia.db.message

abstract class EBCommonExtra(type: String) : Text.MsgBodyBean.ExtrasBean(), EBPreviewableExtra {

    /**
     * 是否要使用统一的长按事件
     */
    open val isContentLongClickEnable: Boolean get() = true

    /**
     * 是否使用统一的消息背景
     */
    abstract val isUseCommonMessageBackground: Boolean

    init {
        this.type = type
    }
}
