/*
 * A SpannableStringBuilder used in chained or lambda style. Each append method returns this,
 * appends nothing for null text, and applies styles through appendSpan. Colour and drawable
 * resources resolve through the application context from JiujiContextProvider.
 */
package ui.spans

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.style.StyleConstants
import app.util5.ColorUtils
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * 支持流式与尾随 lambda 的富文本构造器，封装常用 Span 追加能力。
 */
class RichTextBuilder @JvmOverloads constructor(
    text: CharSequence? = null,
    builder: (RichTextBuilder.() -> Unit)? = null
) : SpannableStringBuilder() {

    /**
     * The initial text goes in before the lambda runs, so RichTextBuilder("A") { appendText("B") }
     * holds "AB".
     */
    init {
        appendText(text)
        builder?.invoke(this)
    }

    /**
     * 追加指定文本并应用 Span。
     */
    fun appendSpan(text: CharSequence?, what: Any, flags: Int = DEFAULT_SPAN_FLAGS): RichTextBuilder = apply {
        text?.let {
            // The start is taken before appending, so the span covers only the new characters: at
            // length 3, appending "ab" spans 3 to 5.
            val start = length
            append(it)
            setSpan(what, start, length, flags)
        }
    }

    /**
     * The cast selects the SpannableStringBuilder extension instead of this method, which avoids
     * recursion.
     */
    fun appendClickable(
        text: CharSequence?,
        textView: TextView? = null,
        @ColorInt color: Int = ColorUtils.getColor(JiujiContextProvider.application, StyleConstants.DEFAULT_COLOR_RES),
        mediumBold: Boolean? = null,
        onClickListener: View.OnClickListener? = null
    ): RichTextBuilder = apply { (this as SpannableStringBuilder).appendClickable(text, textView, color, mediumBold, onClickListener) }

    /**
     * 追加可选颜色与中粗体样式的纯文本，支持省略默认颜色。
     */
    fun appendTinted(text: CharSequence?, @ColorInt color: Int? = null): RichTextBuilder = apply {
        // Unlike appendColor, ColorSpan also forces medium bold, and a null colour keeps the
        // paint's current colour.
        text?.let { appendSpan(it, ColorSpan(color)) }
    }

    /**
     * 根据颜色资源追加带样式的文本片段。
     */
    fun appendTintedRes(@ColorRes colorResId: Int,text: CharSequence?): RichTextBuilder = apply {
        // The colour resource is looked up even when the text is null, though nothing is appended
        // then.
        appendTinted(text, ColorUtils.getColor(JiujiContextProvider.application, colorResId))
    }

    /**
     * 追加指定颜色的文本片段。
     */
    fun appendColor(@ColorInt color: Int, text: CharSequence?): RichTextBuilder = apply {
        text?.let { appendSpan(it, ForegroundColorSpan(color)) }
    }

    /**
     * 根据颜色资源追加带前景色的文本片段。
     */
    fun appendColorRes(@ColorRes colorResId: Int, text: CharSequence?): RichTextBuilder = apply {
        // Null text skips both the colour lookup and the append.
        text?.apply { appendColor(ColorUtils.getColor(JiujiContextProvider.application, colorResId),this) }
    }

    /**
     * 将 [d] 以 Image Span 形式追加。
     */
    fun appendDrawable(
        d: Drawable?,
        width: Int? = d?.intrinsicWidth,
        height: Int? = d?.intrinsicHeight,
        drawableDesc: CharSequence? = RICH_DRAWABLE_TEXT,
    ): RichTextBuilder = apply {
        appendAlignedDrawable(d, width, height, drawableDesc, ImageSpan.ALIGN_BOTTOM)
    }

    /**
     * 追加对齐的 Image Span。
     */
    fun appendAlignedDrawable(
        d: Drawable?,
        width: Int? = d?.intrinsicWidth,
        height: Int? = d?.intrinsicHeight,
        drawableDesc: CharSequence? = RICH_DRAWABLE_TEXT,
        verticalAlignment: Int = ImageSpan.ALIGN_BOTTOM
    ): RichTextBuilder = apply {
        d?.let {
            // Bounds are set only when both sizes are non-null. Otherwise the drawable keeps its
            // current bounds.
            if (width != null && height != null) {
                it.setBounds(0, 0, width, height)
            }
            // The image is drawn over the description characters. A null description appends
            // nothing, so the image is dropped.
            appendSpan(drawableDesc, ImageSpan(it, verticalAlignment))
        }
    }

    /**
     * 根据 [resId] 加载资源并追加 Image Span。
     */
    fun appendDrawableRes(@DrawableRes resId: Int, drawableDesc: CharSequence? = RICH_DRAWABLE_TEXT): RichTextBuilder = apply {
        // ALIGN_CENTER exists only from API 29, so older versions fall back to baseline alignment.
        // Sizes default to the intrinsic size.
        ColorUtils.getDrawable(JiujiContextProvider.application, resId)?.let { drawable ->
            appendAlignedDrawable(drawable,
                drawableDesc = drawableDesc,
                verticalAlignment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan.ALIGN_CENTER else ImageSpan.ALIGN_BASELINE)
        }
    }

    override fun get(index: Int): Char {
        return super.get(index)
    }

    override val length: Int
        get() = super.length

    /**
     * 追加常规字符序列，安全处理空值。
     */
    fun appendText(text: CharSequence?): RichTextBuilder = apply {
        text?.apply { append(this) }
    }

    /**
     * 追加隐私文本：只留首字，其余每个字符显示为 *。
     */
    fun appendMasked(text: CharSequence?): RichTextBuilder = apply {
        // Each character after the first becomes one *, so "abcd" gives "a***", a single character
        // stays as it is, and empty text appends nothing.
        text?.takeIf { it.isNotEmpty() }?.let { append(it[0]).append("*".repeat(it.length - 1)) }
    }

    /**
     * 追加单个字符。
     */
    fun appendChar(text: Char?): RichTextBuilder = apply {
        text?.apply { append(this) }
    }

    companion object {
        private const val RICH_DRAWABLE_TEXT = "icon"
        /**
         * Text inserted at either edge of a span does not join that span.
         */
        private const val DEFAULT_SPAN_FLAGS = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}
