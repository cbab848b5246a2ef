/*
 * Supplies host-side settings and services to the IM library: a shared Gson, fixed debug and
 * active flags, a content width, image loading, sender names, event routing, message storage and
 * extra message cells. A sender name is taken from the message when it is non-empty; otherwise it
 * comes from the in-memory user info cache.
 */
package im.dependency

import android.widget.ImageView
import app.chat.GlobalRTMessageHandler
import app.chat.di.ChatServiceLocator
import app.ui.loadImage
import app.util4.PageRouter
import chat.cell.BulletinMsgCell
import chat.cell.QuoteMsgCell
import chat.extra.ExtraRenderer
import chat.message.RTMessageListener
import com.torvinor.bauhinia.db.IMessage
import com.ch999.lib.common.provider.JiujiContextProvider
import com.google.gson.Gson
import im.bridge.ImDependency
import app.android.util.DensityUtils
import com.blankj.utilcode.util.ScreenUtils

class ImHostConfig : ImDependency {

    override val gson: Gson
        get() = gsonDelegate.value

    /**
     * The Gson instance is created on the first read of gson and reused afterwards.
     */
    private val gsonDelegate = lazy { Gson() }

    override val isDebug: Boolean
        get() = false

    override val isActive: Boolean
        get() = true

    override val contentWidth: Int?
        get() {
            // Screen width minus 120dp
            val context = JiujiContextProvider.getApplication()
            // For example, a 1080px-wide screen at 3x density gives 1080 - 360 = 720px.
            return ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context, 120f)
        }

    override fun bindImageView(
        imageView: ImageView, url: String?,
        centerCrop: Int?
    ) {
        loadImage(imageView, url, centerCrop)
    }

    override fun getMessageText(message: IMessage?): String? {
        message ?: return null
        if (message.senderName != null && message.senderName.isNotEmpty()) {
            return message.senderName
        }
        return ChatServiceLocator.userInfoRepository.getUserInfoFromMemoryCache(
            message.sender,
            ""
        )?.displayName
    }

    override fun logEvent(eventKey: String?) {
        // Uses the current activity when one exists and falls back to the application context
        // otherwise; the event key is then opened as a URL.
        val context = JiujiContextProvider.getCurrentActivity()
            ?: JiujiContextProvider.getApplication()
        PageRouter.openUrl(context, eventKey)
    }

    override val storage: RTMessageListener
        get() = GlobalRTMessageHandler

    /**
     * Because this is a getter, each read builds new cell instances.
     */
    override val registryItems: List<ExtraRenderer<*>>
        get() = listOf(BulletinMsgCell(), QuoteMsgCell())

}
