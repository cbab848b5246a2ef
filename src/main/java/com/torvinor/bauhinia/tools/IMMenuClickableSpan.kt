/*
 * Makes a bot menu action clickable inside a message. Each span is built with the message and the
 * action and passes both unchanged to the listener when clicked. It draws in the accent colour
 * without underline. Unlike IMClickableSpan, it reads no text from the view and does not filter
 * repeated clicks.
 */
package com.torvinor.bauhinia.tools

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBBot
import com.torvinor.imkit.R
import androidx.core.content.ContextCompat

class IMMenuClickableSpan(
        private val mContext: Context,
        private val msg: IMessage,
        private val actionBean: EBBot.ActionBean,
        private val clickListener: ClickListener
): ClickableSpan() {

    interface ClickListener {
        /**
         * 被点击了文字
         */
        fun spanClick(msg: IMessage, actionBean: EBBot.ActionBean)
    }

    override fun onClick(widget: View) {
        clickListener.spanClick(msg, actionBean)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(mContext, R.color.im_text_color_accent)
        ds.isUnderlineText = false
    }
}
