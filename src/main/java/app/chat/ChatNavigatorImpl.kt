/*
 * Turns chat UI actions into navigation. It routes to the chat-record and member-detail pages
 * through Router, launches the image gallery, hands files to PreviewUtils and starts phone calls.
 * Each method returns quietly on null or empty input. Methods that need an Activity take the
 * current one from JiujiContextProvider and do nothing when there is none.
 */
package app.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBFile
import com.ch999.View.ImageGalleryActivity
import com.ch999.lib.common.provider.JiujiContextProvider
import im.bridge.ImFacade
import router.Router

class ChatNavigatorImpl: ChatNavigator {
    override fun openChatRecord(imMessage: IMessage?) {
        if (imMessage == null) {
            return
        }
        Router.RouteBuilder().url("app/native/imChatRecord").bundle(
            Bundle().apply {
                // The route gets the conversation type and the message's local id, plus the title
                // only when the extras parse as an EBChatRecord.
                putInt("conversationType", ImFacade.getMessageType(imMessage))
                putLong("messageId", imMessage.msgLocalID)
                val record = ImFacade.parseExtras(imMessage, EBChatRecord::class.java)
                if (record != null) {
                    putString("title", record.title)
                }
            }
        ).context(JiujiContextProvider.getContext()).go()
    }

    override fun openMemberDetail(staffTel: String?) {
        // A null tel still opens the page, with an empty tel query value.
        Router.RouteBuilder().url("app/memberDetail?tel=${staffTel ?: ""}").context(JiujiContextProvider.getContext()).go()
    }

    override fun showImageGallery(imageList: ArrayList<String>?, index: Int) {
        val activity = JiujiContextProvider.getCurrentActivity() ?: return
        // Both the missing-activity check and the empty-list check end the call before anything is
        // launched.
        if (imageList.isNullOrEmpty()) {
            return
        }
        ImageGalleryActivity.launchSimple(
            activity,
            imageList,
            2,
            index,
            ""
        )
    }

    override fun openFile(value: IMessage?) {
        if (value == null) {
            return
        }
        val fileBean = ImFacade.parseExtras(value, EBFile::class.java)
        PreviewUtils.openFile(fileBean)
    }

    override fun callNow(tel: String?) {
        if (tel.isNullOrEmpty()) return
        val activity = JiujiContextProvider.getCurrentActivity() ?: return
        // ACTION_CALL places the call without first showing the dialer, with the tel text put
        // straight into the URI.
        activity.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$tel")))
    }
}
