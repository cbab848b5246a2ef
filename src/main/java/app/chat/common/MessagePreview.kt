/*
 * Builds the one-line text shown for a message in conversation lists: recalled messages get a
 * revoke notice, and other messages are parsed into an extras bean and mapped by its subtype to
 * its own text or a bracketed label, with notice templates filled in with the sender.
 */
package app.chat.common

import preference.PreferenceUtil
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBAppraise
import com.torvinor.bauhinia.db.message.EBAudioChat
import com.torvinor.bauhinia.db.message.EBBot
import com.torvinor.bauhinia.db.message.EBBotMenu
import com.torvinor.bauhinia.db.message.EBBusinessCard
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBComplaints
import com.torvinor.bauhinia.db.message.EBEvaluate
import com.torvinor.bauhinia.db.message.EBExpenseBills
import com.torvinor.bauhinia.db.message.EBFile
import com.torvinor.bauhinia.db.message.EBImage
import com.torvinor.bauhinia.db.message.EBNotice
import com.torvinor.bauhinia.db.message.EBOrder
import com.torvinor.bauhinia.db.message.EBPerfectOrder
import com.torvinor.bauhinia.db.message.EBPreviewableExtra
import com.torvinor.bauhinia.db.message.EBProduct
import com.torvinor.bauhinia.db.message.EBRebot
import com.torvinor.bauhinia.db.message.EBStorage
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.EBVideo
import com.torvinor.bauhinia.db.message.EBVideoChat
import com.torvinor.bauhinia.db.message.EBVoice
import com.torvinor.bauhinia.db.message.Text
import im.bridge.ImFacade

object MessagePreview {

    fun getMessagePreview(msg: IMessage?): String {
        if (msg == null) return "[不支持消息类型]"

        // Recall is checked before parsing, so a recalled message never shows its content.
        if (msg.stateIsRecalled) {
            return getRevokedText(msg)
        }

        val extras = ImFacade.parseExtras(msg, Text.MsgBodyBean.ExtrasBean::class.java)
            ?: return "[不支持消息类型]"

        return getExtrasPreview(extras)
    }

    fun getRevokedText(msg: IMessage): String {
        // The sender is compared with the stored "currentUid" long, so the user's own recalls read
        // 您, and others fall back to 对方 when no sender name is set.
        val nickname = if (msg.sender == PreferenceUtil.getLong("currentUid")) {
            "您"
        } else {
            msg.senderName ?: "对方"
        }

        return "${nickname}撤回了一条消息"
    }

    fun getExtrasPreview(extrasBean: Text.MsgBodyBean.ExtrasBean?): String {
        if (extrasBean == null) return ""

        // Branches match in order, so a bean implementing EBPreviewableExtra uses previewContent
        // even if it also matches a later type; a null field from any branch becomes an empty
        // string through the trailing elvis.
        return when (extrasBean) {
            is EBPreviewableExtra -> extrasBean.previewContent
            is EBText -> extrasBean.content
            is EBImage -> "[图片]"
            is EBVoice -> "[语音]"
            is EBVideo -> "[视频]"
            is EBOrder -> "[订单]"
            is EBFile -> "[文件]"
            is EBProduct -> "[商品]"
            is EBBot -> extrasBean.content
            is EBBotMenu -> extrasBean.title
            is EBEvaluate -> "[评价]"
            is EBAudioChat -> "[语音通话]"
            is EBVideoChat -> "[视频通话]"
            is EBBusinessCard -> "[名片]"
            is EBRebot -> extrasBean.content
            is EBNotice -> getNoticeContent(extrasBean)
            is EBChatRecord -> "[聊天记录]"
            is EBPerfectOrder -> extrasBean.content
            is EBComplaints -> extrasBean.title
            is EBAppraise -> extrasBean.title
            is EBExpenseBills -> extrasBean.title
            is EBStorage -> "[库存]"
            else -> "[不支持消息类型]"
        } ?: ""
    }

    fun getNoticeContent(ebNotice: EBNotice?): String? {
        if (ebNotice == null) return null

        var content = ebNotice.content ?: ""
        // Only the %sender% placeholder is filled: with 你 when ImFacade.isBlocked accepts
        // senderId, otherwise with the sender name, e.g. "%sender% left" with sender X becomes "X
        // left"; a null sender leaves the placeholder as is.
        if (content.contains("%sender%")) {
            val sender = when (ImFacade.isBlocked(ebNotice.senderId)) {
                true -> "你"
                else -> ebNotice.sender
            }
            if (sender != null) {
                content = content.replace("%sender%", sender)
            }
        }
        return content
    }
}
