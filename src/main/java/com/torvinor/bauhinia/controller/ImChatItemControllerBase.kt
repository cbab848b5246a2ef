package com.torvinor.bauhinia.controller

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.adapter.ImChattingListBaseAdapter
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.tools.IMClickableSpan

/**
 * Renders and handles the rows of a chat's message list for one conversation ([localConvId]):
 * the screen's density, the long-click on a message's content and what the integrating screen
 * supplies through [dependency].
 */
abstract class ImChatItemControllerBase(
    @JvmField protected val activity: Activity,
    @JvmField protected val density: Float,
    @JvmField protected val longClickListener: ImChattingListBaseAdapter.ContentLongClickListener,
    @JvmField val localConvId: String,
    @JvmField protected val people: String?,
    @JvmField protected val dependency: IMChatAdapterDependency
) {
    /** Display size of a picture in a message bubble, in px. */
    data class ImageSize(val width: Double, val height: Double)

    companion object {
        private const val MAX_DP = 150.0
        private const val MIN_DP = 60.0

        /**
         * Scales a picture of [width] x [height] px to fit the bubble: its longer side at most
         * 150 dp and its shorter side at least 60 dp, keeping the aspect ratio where it can.
         */
        @JvmStatic
        fun calculeImageWidthAndHeight(context: Context, width: Number, height: Number): ImageSize {
            val density = context.resources.displayMetrics.density
            val max = MAX_DP * density
            val min = MIN_DP * density
            var w = width.toDouble().takeIf { it > 0 } ?: max
            var h = height.toDouble().takeIf { it > 0 } ?: max
            val down = minOf(1.0, max / maxOf(w, h))
            w *= down
            h *= down
            val up = maxOf(1.0, min / minOf(w, h))
            return ImageSize(minOf(w * up, max), minOf(h * up, max))
        }

        /** Gives [view] (and [parent], if any) the size [width] x [height] px; returns [view] to load into. */
        @JvmStatic
        fun setDensity(parent: View?, width: Double, height: Double, view: ImageView): ImageView {
            for (v in listOfNotNull(parent, view)) {
                v.layoutParams?.let {
                    it.width = width.toInt()
                    it.height = height.toInt()
                    v.layoutParams = it
                }
            }
            return view
        }

        /** [text] with its links, phone numbers, numbers and tags clickable, reported to [clickListener]. */
        @JvmStatic
        fun getSpannableString(
            context: Context, text: CharSequence, msg: IMessage, clickListener: IMClickableSpan.ClickListener?
        ): SpannableStringBuilder {
            val ssb = SpannableStringBuilder(text)
            IMClickableSpan.setSpan(ssb) { type, start, length ->
                setSpan(context, ssb, start, start + length, type, msg, clickListener)
            }
            return ssb
        }

        /** Makes [start]..[end] of [ssb] a clickable span of [type]. */
        @JvmStatic
        fun setSpan(
            context: Context, ssb: SpannableStringBuilder, start: Int, end: Int, type: Int,
            msg: IMessage, clickListener: IMClickableSpan.ClickListener?
        ) {
            clickListener ?: return
            ssb.setSpan(IMClickableSpan(context, type, clickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
