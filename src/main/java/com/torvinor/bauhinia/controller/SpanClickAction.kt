/*
 * Function object that applies a clickable span to a fixed builder over a given range, so callers
 * can pass span creation as a lambda.
 */
package com.torvinor.bauhinia.controller

import android.content.Context
import android.text.SpannableStringBuilder
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.tools.IMClickableSpan

class SpanClickAction(

    private val context: Context,
    private val ssb: SpannableStringBuilder,
    private val msg: IMessage,
    private val clickListener: IMClickableSpan.ClickListener?
) : (Int, Int, Int) -> Unit {
    override fun invoke(start: Int, end: Int, spanFlags: Int) {
        ImChatItemControllerBase.setSpan(context, ssb, start, end, spanFlags, msg, clickListener)
    }
}
