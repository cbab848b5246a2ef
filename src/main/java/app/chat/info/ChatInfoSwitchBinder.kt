/*
 * Binds a row with a title, an optional description and an on/off icon. A tap gets the new state
 * from onSwitchClick or flips it locally, then redraws the icon and reports through
 * onCheckedChange.
 */
package app.chat.info

import app.R
import app.binding2.ChatInfoSwitchItemBinding
import com.ch999.imoa.chat.common.model.data.item.ChatInfoSwitchData
import app.util5.setTextOrHide

class ChatInfoSwitchBinder :
    ChatInfoBaseBinder<ChatInfoSwitchItemBinding, ChatInfoSwitchData>(
        ChatInfoSwitchData::class.java,
        ChatInfoSwitchItemBinding::inflate
    ) {
    override fun bindItem(binding: ChatInfoSwitchItemBinding, item: ChatInfoSwitchData) {
        applyItemBackground(binding.root, item)
        updateSwitchIcon(binding, item)
        // With onSwitchClick set, the state changes only when the callback calls back; for
        // example, calling it with false sets isChecked false and redraws the icon, and not
        // calling it leaves the switch as it was.
        item.onSwitchClick?.let { callback ->
            binding.iconView.setOnClickListener {
                callback { checked ->
                    item.isChecked = checked
                    applyCheckedState(item, binding)
                }
            }
        } ?: run {
            binding.iconView.setOnClickListener {
                item.toggle()
                applyCheckedState(item, binding)
            }
        }
        // The title goes into subtitleText, and desc goes into titleText through setTextOrHide.
        binding.subtitleText.text = item.title
        binding.titleText.setTextOrHide(item.desc)
    }

    private fun updateSwitchIcon(binding: ChatInfoSwitchItemBinding, data: ChatInfoSwitchData) {
        binding.iconView.setImageResource(
            if (data.isChecked) {
                R.mipmap.msg_switch_on
            } else {
                R.mipmap.msg_switch_off
            }
        )
    }

    private fun applyCheckedState(data: ChatInfoSwitchData, binding: ChatInfoSwitchItemBinding) {
        updateSwitchIcon(binding, data)
        data.onCheckedChange?.invoke(data.isChecked)
    }
}
