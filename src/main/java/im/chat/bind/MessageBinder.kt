/*
 * Declares the message-binding operations used by chat views, with defaults for the image
 * placeholder and for the highlight prefix and suffix. bindSenderInfo and bindSenderViews differ
 * in how they mix sender data carried on the message with looked-up sender data. bindDefault
 * supplies a standard corner to bindSenderViews.
 */
package im.chat.bind

import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView
import com.torvinor.bauhinia.db.IMessage
import com.ch999.lib.common.provider.JiujiContextProvider
import res.Dimens
import res.Drawables

/**
 * 聊天消息的绑定协议，默认实现为 [ChatMessageBinder]。
 */
interface MessageBinder {
    /** 绑定发送者姓名 */
    fun bindName(message: IMessage?, view: TextView?)

    /** 加载图片（http 地址或本地 Uri），加载期间显示占位图 */
    fun bindImage(url: String?, view: ImageView?, placeholder: Int = Drawables.imagePlaceholder)

    /** 高亮关键词 */
    fun highlightKeywords(
        text: CharSequence?,
        keyword: String?,
        prefix: CharSequence? = null,
        suffix: CharSequence? = null,
    ): SpannableStringBuilder

    /** 格式化时间 */
    fun formatTime(timestamp: Long): String

    /** 格式化时长（分:秒） */
    fun formatDuration(duration: Double): String

    /**
     * 绑定发送者头像与姓名：
     * 消息带有头像时直接加载头像并绑定姓名，否则查询发送者信息后绑定两者。
     */
    fun bindSenderInfo(message: IMessage?, nameView: TextView?, avatarView: ImageView?, corner: Int)

    /**
     * 绑定发送者头像与姓名：
     * 优先使用消息自带的姓名和头像，缺少的部分查询发送者信息后补齐。
     */
    fun bindSenderViews(message: IMessage?, nameView: TextView?, avatarView: ImageView?, corner: Int)

    /**
     * 使用默认头像尺寸调用 [bindSenderViews]
     */
    fun bindDefault(message: IMessage?, nameView: TextView?, avatarView: ImageView?) {
        // getDimensionPixelSize converts the application's dimension resource into whole pixels
        // for the current density.
        bindSenderViews(message, nameView, avatarView, JiujiContextProvider.application.resources.getDimensionPixelSize(Dimens.avatarCorner))
    }
}
