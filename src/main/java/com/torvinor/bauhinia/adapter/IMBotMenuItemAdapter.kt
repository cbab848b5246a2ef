/*
 * Shows a bot's menu actions in a list, writing each action's text into the action text view of
 * the bot menu item layout.
 */
package com.torvinor.bauhinia.adapter

import com.torvinor.bauhinia.db.message.EBBot
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import res.LayoutIds
import res.ViewIds

class IMBotMenuItemAdapter : BaseQuickAdapter<EBBot.ActionBean, BaseViewHolder>(LayoutIds.botMenuItemLayout) {
    override fun convert(holder: BaseViewHolder, item: EBBot.ActionBean) {
        // Only the text is bound here; nothing in this adapter handles a click on an action.
        holder.setText(ViewIds.actionText, item.text)
    }
}
