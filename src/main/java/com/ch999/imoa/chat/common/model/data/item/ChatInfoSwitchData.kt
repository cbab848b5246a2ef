/*
 * Switch row state; toggle flips isChecked without calling onCheckedChange, and onSwitchClick is
 * given a Boolean-taking callback.
 */
package com.ch999.imoa.chat.common.model.data.item

class ChatInfoSwitchData(
    val title: CharSequence?,
    var isChecked: Boolean = false,
    val desc: CharSequence? = null,
    val onCheckedChange: ((Boolean) -> Unit)? = null,
    var onSwitchClick: ((toggle: (Boolean) -> Unit) -> Unit)? = null,
) : BaseChatInfoData() {
    fun toggle() {
        isChecked = !isChecked
    }
}
