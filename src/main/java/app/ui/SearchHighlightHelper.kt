/*
 * Styles home search results in two ways. It builds a white background with top and bottom corners
 * rounded per segment. It also builds text as prefix, keyword and suffix, coloring the parts of
 * the keyword that match any of the item's match keywords. Both read resources from the current
 * activity through JiujiContextProvider.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.util5.ColorUtils
import commonres.AppDimens
import commonres.ColorIds
import com.ch999.lib.common.provider.JiujiContextProvider
import com.soldalin.home.search.model.data.HomeSearchItemData
import widget.drawable.ShapeFactory

object SearchHighlightHelper {

    /**
     * 创建搜索结果的分段圆角背景。
     */
    fun createBackground(hasTopRadius: Boolean, hasBottomRadius: Boolean): Drawable {
        return ShapeFactory.createSegmentDrawable(
            isFirst = hasTopRadius,
            isLast = hasBottomRadius,
            cornerRadius = JiujiContextProvider.getCurrentActivity()!!.resources.getDimension(AppDimens.radius),
            solidColor = Color.WHITE
        )
    }

    /**
     * 对搜索结果进行关键词高亮。
     */
    fun highlightItem(
        item: HomeSearchItemData,
        prefix: CharSequence?,
        keyword: CharSequence?,
        suffix: CharSequence? = null
    ): SpannableStringBuilder {
        return buildHighlightedText(item.matchKeywordList, prefix, keyword, suffix)
    }

    fun buildHighlightedText(
        matchKeywords: List<String>?,
        prefix: CharSequence?,
        keyword: CharSequence?,
        suffix: CharSequence?
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()

        if (!prefix.isNullOrEmpty()) {
            spannable.append(prefix)
        }

        if (!keyword.isNullOrEmpty()) {
            // Empty tokens are dropped because an empty string matches at every position without
            // advancing previousEnd, which would loop forever.
            val tokens = matchKeywords?.filter { !it.isNullOrEmpty() }
            if (tokens.isNullOrEmpty()) {
                spannable.append(keyword)
            } else {
                var previousEnd = 0
                // findAnyOf returns the earliest position and, at that position, the first
                // matching token in list order, so with tokens ["ph", "phone"] only "ph" is
                // highlighted. Matching ignores case, but the appended text comes from keyword and
                // keeps its original letters.
                var match = keyword.findAnyOf(tokens, ignoreCase = true)
                while (match != null) {
                    val (index, value) = match
                    if (previousEnd < index) {
                        spannable.append(keyword.subSequence(previousEnd, index))
                    }

                    // For example, keyword "iPhone Case" with token "phone" matches at 1. "i" is
                    // appended plain and "Phone" is colored up to 6. No further match is found, so
                    // " Case" is appended as the tail.
                    val highlightEnd = index + value.length
                    spannable.append(keyword.subSequence(index, highlightEnd),
                        ForegroundColorSpan(
                            ColorUtils.getColor(
                                JiujiContextProvider.getCurrentActivity(),
                                ColorIds.highlight
                            )
                        ),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    previousEnd = highlightEnd
                    // Searching resumes after the last match, so highlighted ranges never overlap.
                    match = keyword.findAnyOf(tokens, previousEnd, ignoreCase = true)
                }

                if (previousEnd < keyword.length) {
                    spannable.append(keyword.subSequence(previousEnd, keyword.length))
                }
            }
        }

        if (!suffix.isNullOrEmpty()) {
            spannable.append(suffix)
        }

        return spannable
    }
}
