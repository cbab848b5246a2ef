/*
 * Turns linked text in chat messages into clickable spans and finds which parts of a text should
 * become links. The span draws in the accent colour with no underline. On click it passes the
 * selected substring and the span's type to the listener, and it ignores a second click on the
 * same text for one second. The companion scans a text with URL, phone, number and tag patterns.
 * On each pass it reports the leftmost match through a callback and then continues searching right
 * after that match.
 */
package com.torvinor.bauhinia.tools

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView
import app.chat.common.ErrorReporter
import com.torvinor.imkit.R
import androidx.core.content.ContextCompat
import java.util.regex.Matcher
import java.util.regex.Pattern

class IMClickableSpan(
        private val mContext: Context,
        private val type: Int,
        private val clickListener: ClickListener
) : ClickableSpan() {

    interface ClickListener {
        /**
         * 被点击了文字
         */
        fun spanClick(sText: String, type: Int)
    }

    /**
     * Pairs a TYPE_ constant with the regex that recognises it; the list order also breaks ties in
     * setSpan.
     */
    data class TypedPattern(val type: Int, val pattern: Pattern)

    /**
     * Debounce key: a background thread resets it 1000 ms after a click, so until then a click on
     * a view with the same full text is dropped.
     */
    private var lastClickStr: String = ""

    override fun onClick(widget: View) {
        val tv = widget as TextView
        val clickStr = tv.text.toString()

        if (lastClickStr == clickStr) return

        lastClickStr = clickStr
        val thread = object : Thread() {
            override fun run() {
                super.run()
                try {
                    sleep(1000L)
                    lastClickStr = ""
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
        thread.start()

        // The reported text comes from the TextView's current selection bounds, not from the
        // span's own range.
        val spanText = clickStr.substring(tv.selectionStart, tv.selectionEnd)
        clickListener?.spanClick(spanText, type)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(mContext, R.color.im_text_color_accent)
        ds.isUnderlineText = false
    }

    companion object {
        /**
         * Only URL, phone, number and tag have patterns in typedPatternList; 0 is also the type
         * setSpan falls back to.
         */
        const val TYPE_EMOJI = 0
        const val TYPE_URL = 1
        const val TYPE_PHONENUMBER = 2
        const val TYPE_NUMBER = 3
        const val TYPE_ROBOT_CONTACT = 4
        const val TYPE_TAG = 5

        /**
         * Built on the first read of typedPatternList and reused afterwards.
         */
        private var _typedPatternList: MutableList<TypedPattern>? = null
        private val typedPatternList: MutableList<TypedPattern>
            get() {
                var list = _typedPatternList
                if (list == null) {
                    list = mutableListOf()
                    // If reading the platform patterns throws, the list still gets the number and
                    // tag patterns.
                    try {
                        val wp = Patterns.WEB_URL
                        list.add(TypedPattern(TYPE_URL, wp))
                        val php = Patterns.PHONE
                        list.add(TypedPattern(TYPE_PHONENUMBER, php))
                    } catch (_: Exception) {}
                    // Needs at least four digits, each of the first ones optionally followed by up
                    // to two spaces: "1234" and "12 34" match, "123" does not.
                    val nump = Pattern.compile("(\\d {0,2}){3,}\\d")
                    list.add(TypedPattern(TYPE_NUMBER, nump))
                    // A '#' not preceded by a word character, followed by word characters or CJK
                    // ideographs: " #标签" matches, "a#b" does not.
                    val br = Pattern.compile("(?<!\\w)#[\\w\\u4e00-\\u9fa5]+")
                    list.add(TypedPattern(TYPE_TAG, br))
                    _typedPatternList = list
                }
                return list
            }

        /**
         * The message lambda is only evaluated when logging is on, so no log strings are built
         * otherwise.
         */
        private fun setSpanLog(logEnabled: Boolean, message: () -> String) {
            if (logEnabled) {
                ErrorReporter.report(message())
            }
        }

        /**
         * Reports matches in left-to-right order without changing the text. For example, if the
         * leftmost match starts at 5 with length 4, onMatch(type, 5, 4) is called and the next
         * pass searches from index 9.
         */
        fun setSpan(ssb: CharSequence, logEnabled: Boolean = false, onMatch: (type: Int, start: Int, length: Int) -> Unit) {
            var inStart = 0
            val length = ssb.length
            while(inStart < length) {
                setSpanLog(logEnabled) { "从 $inStart 开始匹配【${ssb}】" }
                var firstMatcher: Matcher? = null
                var firstPattern: TypedPattern? = null
                for (typedPattern in typedPatternList) {
                    val matcher = typedPattern.pattern.matcher(ssb)
                    // find(inStart) resets the matcher and searches from inStart, so each pattern
                    // is tried afresh on every pass.
                    if (!matcher.find(inStart)) continue

                    val pre = firstMatcher
                    if (pre == null) {
                        setSpanLog(logEnabled) { "首个匹配成功, type=${typedPattern.type}, start=${matcher.start()}, group=【${matcher.group()}】, length=${matcher.group().length}" }
                        firstPattern = typedPattern
                        firstMatcher = matcher
                    } else if (matcher.start() < pre.start()) {
                        setSpanLog(logEnabled) { "匹配成功，且 start 小于前一个, type=${typedPattern.type}, start=${matcher.start()}, group=【${matcher.group()}】, length=${matcher.group().length}, preStart=${pre.start()}" }
                        firstPattern = typedPattern
                        firstMatcher = matcher
                    } else {
                        setSpanLog(logEnabled) { "匹配成功，但 start 不小于前一个, type=${typedPattern.type}, start=${matcher.start()}, group=【${matcher.group()}】, length=${matcher.group().length}, preStart=${pre.start()}" }
                    }
                }
                if (firstMatcher != null) {
                    inStart = firstMatcher.start()
                    val tStart = inStart
                    val tLength = firstMatcher.group().length
                    onMatch(firstPattern?.type ?: 0, tStart, tLength)
                    // Jumping past the match means overlapping matches are never reported, and
                    // progress depends on the match being non-empty.
                    inStart += tLength
                    setSpanLog(logEnabled) { "遍历模式结束，有匹配项，继续" }
                } else {
                    setSpanLog(logEnabled) { "遍历模式结束，没有匹配项，结束" }
                    // Returns as soon as no pattern matches from inStart, so the "while 结束" log
                    // only appears when a match ends exactly at the end of the text.
                    return
                }
            }
            setSpanLog(logEnabled) { "while 结束" }
        }
    }
}
