/*
 * Renders the status area of a message row: read receipts in the time label and the sending or
 * failed state of outgoing messages. Implementers supply the chat type, the sending animation and
 * the callbacks for read-count taps, acks, send failures and resends, and the default methods call
 * back into them. bindItemState decides which of the state icon, time label and content layout are
 * visible. bindReadCount then draws either a group read-count badge or plain read/unread text, and
 * only does so on a visible time label.
 */
package app.chat.renderer

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.chat.common.ConversationTypes
import app.chat.holder.BaseMessageHolder
import app.android.util.DensityUtils
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.imkit.R

interface ReadStatusRenderer {
    fun onReadCountClick(msg: IMessage)
    fun getChatType():Int
    /**
     * Returns without drawing when the message, holder or time label is missing, or when the label
     * is not visible. bindItemState shows timeText for outgoing messages only once they are acked,
     * so if it runs first, a pending or failed message gets no read status.
     */
    fun bindReadCount(message: IMessage?,holder: BaseMessageHolder?) {
        if (message == null) return
        if (holder == null) return
        val tvTime = holder.timeText ?: return
        if (tvTime.visibility != View.VISIBLE) return
        // Multi-party groups get the count badge, and every other chat type gets plain read/unread
        // text in the same label.
        if (ConversationTypes.isMultiGroup(this@ReadStatusRenderer.getChatType())) {
            showGroupReadCount(message, tvTime)
        } else {
            showReadStatusText(message, tvTime)
        }
    }

    fun onAckReceived(message: IMessage)

    fun showGroupReadCount(msg: IMessage, tvState: TextView) {
        // 群聊：全部已读时显示图标，否则显示计数
        val allRead = msg.readStats != 0
        // readStats is treated as a flag: any non-zero value means all members have read the
        // message, and readCount is used only otherwise.
        val context = tvState.context
        tvState.gravity = Gravity.CENTER
        if (allRead) {
            tvState.text = null
            tvState.setBackgroundResource(R.drawable.im_ic_group_message_all_read)
            tvState.setPadding(0, 0, 0, 0)
            // This branch zeroes the padding, fixes the height at 12dp and drops the click
            // listener, undoing what the count branch sets, so a label switching to the icon keeps
            // no badge geometry or tap handler.
            val layoutParams = tvState.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = DensityUtils.dpToPx(context, 12f)
            tvState.setLayoutParams(layoutParams)
            tvState.setOnClickListener(null)
        } else {
            // 控制文本显示
            tvState.text = if (msg.readCount == 0) null else msg.readCount.toString()
            val indicatorColor = ContextCompat.getColor(context, R.color.colorPrimary)
            tvState.setTextColor(indicatorColor)
            tvState.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DensityUtils.dpToPx(context, 8f).toFloat()
            )
            tvState.setIncludeFontPadding(false)
            // 背景
            val bg: Drawable? =
                ContextCompat.getDrawable(context, R.drawable.im_ic_group_message_read_count)
            if (bg != null) {
                DrawableCompat.setTint(bg, indicatorColor)
            }
            // Example at 2 px per dp: the inset is 30px and the gap 4px, so the text starts 34px
            // in, sits 30px down and ends 4px from the end, and the label is 30 + 24 = 54px tall.
            val insertImgSize = DensityUtils.dpToPx(context, 15f)
            val padding = DensityUtils.dpToPx(context, 2f)
            tvState.setPaddingRelative(insertImgSize + padding, insertImgSize, padding, 0)

            val layoutParams = tvState.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = insertImgSize + DensityUtils.dpToPx(context, 12f)
            tvState.setLayoutParams(layoutParams)

            // The tinted badge is inset by the same amount at left and top as the text padding, so
            // it is drawn behind the text area rather than from the label's corner.
            tvState.setBackground(InsetDrawable(bg, insertImgSize, insertImgSize, 0, 0))
            // Tapping the count hands this message to onReadCountClick, while the all-read icon is
            // not tappable.
            tvState.setOnClickListener(View.OnClickListener { onReadCountClick(msg) })
        }
    }

    fun showReadStatusText(msg: IMessage, tvState: TextView) {
        // A non-zero readStats shows 已读 ("read") in es_gr, and anything else shows 未读 ("unread")
        // in es_r.
        val allRead = msg.readStats != 0
        tvState.setTextColor(
            ContextCompat.getColor(
                tvState.context, if (allRead) R.color.es_gr else R.color.es_r
            )
        )
        tvState.setText(if (allRead) "已读" else "未读")
    }

    fun onSendFailed(message: IMessage)
    fun getSendingAnimation(): Animation?

    fun bindItemState(message: IMessage?, holder: BaseMessageHolder?) {
        // Outgoing messages drive the icon, time label and content layout from their ack and
        // failure flags, while incoming messages only hide the content layout. Example: a message
        // sent but neither acked nor failed shows the animated icon with the label and layout
        // hidden. Once acked, only the label shows and onAckReceived fires.
        if (message == null) return
        if (holder == null) return
        val contentView = holder.contentLayout
        val ivState = holder.iconImage
        val tvState = holder.timeText

        val outgoing = message.isOutgoing
        if (outgoing) {
            val hasAck = message.isAck
            val isFailure = message.isFailure
            ivState?.let {
                // 初始：ack == false
                val state = !hasAck && !isFailure
                // The icon animates only while the message is neither acked nor failed; otherwise
                // its animation is stopped before the icon is hidden.
                if (state) {
                    val anim = getSendingAnimation()
                    if (anim != null) {
                        ivState.startAnimation(anim)
                    }
                } else {
                    ivState.clearAnimation()
                }
                ivState.visibility = if (state) View.VISIBLE else View.GONE
            }
            tvState?.let {
                tvState.visibility = if (hasAck) View.VISIBLE else View.GONE
            }
            contentView?.let {
                // The content layout serves as the failure marker and is the only view that gets
                // the resend click.
                it.visibility = if (isFailure) View.VISIBLE else View.GONE
            }

            // Ack takes precedence, so a message flagged both acked and failed reports only
            // onAckReceived. These callbacks fire on every bind, not just when the state changes.
            if (hasAck) {
                onAckReceived(message)
            } else if (isFailure) {
                onSendFailed(message)
            }
        } else {
            contentView?.let {
                it.visibility = View.GONE
            }
        }
        // 发送失败时点击重发
        contentView?.let {
            // The listener is attached only while the layout is visible, which for outgoing rows
            // means the send failed and for incoming rows never happens.
            if (it.visibility == View.VISIBLE) {
                contentView.setOnClickListener {
                    onResendClick(holder, message)
                }
            }

        }

    }
    fun onResendClick(
        holder: BaseMessageHolder?,
        msg: IMessage
    )
}
