/*
 * Binds MessageInfo log entries into LogItemBinding timeline rows: a user-and-time header, content
 * with an optional clickable keyword, a dot-and-line indicator, clickable attachment lines, and a
 * "show all" footer on the last row. For each row, convertBinding runs the binders one after
 * another. Every click handler turns holder.adapterPosition minus headerLayoutCount into a data
 * index and fetches the item again with getItem. It then forwards that item to the
 * LogViewClickListener. The highlight, showAll and showAllText properties are read only at bind
 * time, so a change shows only after rows are rebound.
 */
package app.logs

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.multitype.ViewBindingAdapter
import app.util5.ColorUtils
import app.android.util.DensityUtils
import app.viewholder.BindingViewHolder
import chat.model.MessageInfo
import databinding.LogItemBinding
import ui.spans.RichTextBuilder

/**
 * 日志列表适配器：
 * 1. 【用户】与时间
 * 2. 内容（关键字可点击）
 * 3. 附件与查看全部
 */
open class LogListAdapter(
    private val onLogViewClickListener: LogViewClickListener?,
    private val onShowAllClickListener: View.OnClickListener
) : ViewBindingAdapter<LogItemBinding, MessageInfo>() {

    /**
     * Only true skips the bracket wrapping in bindHeader; null and false both wrap the user name.
     */
    var highlight: Boolean? = null

    /**
     * The footer becomes visible only when this is true and the row is the last data item.
     */
    var showAll: Boolean = false

    /**
     * Written into tvShowAll only while the footer is visible.
     */
    var showAllText: CharSequence? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LogItemBinding {
        return LogItemBinding.inflate(inflater, parent, false)
    }

    override fun initBinding(binding: LogItemBinding) {
        super.initBinding(binding)
        // The listener is attached once, when the binding is created; footer visibility decides
        // which row can actually receive the click.
        binding.tvShowAll.setOnClickListener(onShowAllClickListener)
    }

    override fun convertBinding(
        holder: BindingViewHolder<LogItemBinding>,
        item: MessageInfo
    ) {
        super.convertBinding(holder, item)
        val binding = holder.binding
        bindContent(binding, holder, item)

        bindHeader(binding, holder, item)
        bindIndicator(binding, holder, item)
        bindAttachments(binding, holder, item)
        bindShowAll(binding, holder)
    }

    /**
     * Left empty; rows are bound in convertBinding instead, because the click handlers and the
     * indicator need the holder's position.
     */
    override fun bindItem(binding: LogItemBinding, item: MessageInfo) {

    }

    /**
     * 绑定日志内容（支持重要标记、特殊符号和关键字高亮）
     */
    open fun bindContent(
        binding: LogItemBinding,
        holder: BindingViewHolder<LogItemBinding>,
        item: MessageInfo
    ) {

        val tvContent = binding.tvContent
        // Pieces are appended in order: "* " if important, then the tinted state plus a space,
        // then the content. If none of these apply, the text ends up empty and the view is hidden.
        tvContent.text = RichTextBuilder {
            if (item.isImportant) {
                appendColorRes(R.color.chat_text_color_import, "* ")
            }

            // 1. 符号标记
            if (!item.state.isNullOrEmpty()) {
                appendTintedRes(R.color.chat_text_color_state, item.state)
                appendText(" ")
            }

            // 2. 内容
            item.content?.let { content ->
                if (content.isNotEmpty()) {
                    val mark = item.mark
                    if (mark.isNullOrEmpty()) {
                        appendText(content)
                    } else {
                        // Only the first occurrence of mark is clickable. If mark is absent, the
                        // whole content lands in start and nothing is clickable. Example: content
                        // "status PAID now", mark "PAID" gives "status ", "PAID", " now".
                        val (start, keyword, end) = splitByDelimiter(content.toString(), mark)

                        // 2.1 开始内容
                        if (!start.isNullOrEmpty()) {
                            appendText(start)
                        }

                        // 2.2. 关键字内容
                        if (!keyword.isNullOrEmpty()) {
                            appendClickable(
                                keyword,
                                tvContent,
                                onClickListener = View.OnClickListener { v ->
                                    handleMarkClick(holder, v)
                                })
                        }
                        // 2.3. 结束内容
                        if (!end.isNullOrEmpty()) {
                            appendText(end)
                        }
                    }
                }
            }
        }
        // Assigning the built text again runs setTextOrHide, which hides an empty result and sets
        // the left padding from the first character.
        tvContent.setTextOrHide(tvContent.text)
    }

    private fun handleMarkClick(holder: BindingViewHolder<LogItemBinding>, v: View?) {
        // Converts the adapter position to a data index, for example adapterPosition 3 with 1
        // header gives item 2. A null from getItem skips the callback.
        val actualPos = holder.adapterPosition - headerLayoutCount
        getItem(actualPos)?.let {
            onLogViewClickListener?.onMarkClick(it, actualPos)
        }
    }

    /**
     * 绑定指示器（圆点和垂直线）
     */
    private fun bindIndicator(
        binding: LogItemBinding,
        holder: BindingViewHolder<LogItemBinding>,
        item: MessageInfo
    ) {
        val viewIndicator = binding.viewIndicator
        val context = viewIndicator.context

        // 绑定点
        val cdDot = GradientDrawable().apply {
            // Filled oval coloured red-ish for important entries via chat_text_color_import,
            // otherwise chat_text_color_default.
            shape = GradientDrawable.OVAL
            setColor(
                ColorUtils.getColor(
                    context, if (item.isImportant) {
                        R.color.chat_text_color_import
                    } else {
                        R.color.chat_text_color_default
                    }
                )
            )
            setBounds(0, 0, viewIndicator.width, viewIndicator.bottom)
        }
        val cdDotWhite = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
        }
        // Layers draw in array order, so the white oval, inset by 2dp, covers the coloured one and
        // leaves a 2dp coloured ring.
        val dotLayerDrawable = LayerDrawable(
            arrayOf<Drawable>(
                cdDot,
                InsetDrawable(cdDotWhite, DensityUtils.dp2px(2))
            )
        )
        viewIndicator.background = dotLayerDrawable


        // 计算在原始 data 列表中的索引位置
        val actualPosition = holder.adapterPosition - headerLayoutCount
        val isFirstItemWithoutHeader = actualPosition == 0

        // With a footer, the footer takes the final adapter slot, so the last row is compared to
        // itemCount - 2. Example: itemCount 6 with a footer hides the bottom line at
        // actualPosition 4.
        val isLastItemWithoutHeader =
            if (hasFooterLayout()) actualPosition == itemCount - 2 else actualPosition == itemCount - 1
        // Hiding the top line on the first row and the bottom line on the last keeps the
        // connecting line within the timeline's ends.
        binding.viewLineTop.visibility = if (isFirstItemWithoutHeader) View.GONE else View.VISIBLE
        binding.viewLineBottom.visibility = if (isLastItemWithoutHeader) View.GONE else View.VISIBLE
    }

    /**
     * 绑定header
     */
    open fun bindHeader(
        binding: LogItemBinding,
        holder: BindingViewHolder<LogItemBinding>,
        item: MessageInfo
    ) {
        val rawUserName = item.userName
        val userName = if (highlight == true ||
            rawUserName.isNullOrEmpty() ||
            rawUserName.startsWith('\u3010') ||
            rawUserName.endsWith('\u3011')
        ) {
            rawUserName
        } else {
            "\u3010${rawUserName}\u3011"
        }

        val tvTime = binding.tvTime
        val text = SpannableStringBuilder().apply {
            if (!userName.isNullOrEmpty()) {
                val normalColor: Int? = ColorUtils.getColor(tvTime.context, R.color.chat_text_color_default)
                // 1. 用户
                append(userName,
                    TextClickSpan(
                        tvTime,
                        normalColor,
                        false,
                        View.OnClickListener { v ->
                            handleUserNameClick(holder, v)
                        }),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The separating space is added only when a name precedes the time.
                append(' ')
            }

            // 2. 时间
            if (!item.time.isNullOrEmpty()) {
                append(item.time)
            }
        }
        tvTime.setTextOrHide(text)
    }

    private fun handleUserNameClick(holder: BindingViewHolder<LogItemBinding>, v: View?) {
        // A user-name click reports the item through onItemClick, using the same position
        // conversion as the keyword click.
        val actualPos = holder.adapterPosition - headerLayoutCount
        getItem(actualPos)?.let {
            onLogViewClickListener?.onItemClick(it, actualPos)
        }
    }

    /**
     * 绑定查看全部
     */
    private fun bindShowAll(binding: LogItemBinding, holder: BindingViewHolder<LogItemBinding>) {
        // Compares the data index with data.lastIndex. With empty data, lastIndex is -1, so no row
        // matches.
        val isLast = (holder.adapterPosition - headerLayoutCount) == data.lastIndex
        binding.flShowAll.visibility = if (isLast && showAll) View.VISIBLE else View.GONE
        if (binding.flShowAll.visibility == View.VISIBLE) {
            binding.tvShowAll.text = showAllText
        }
    }

    /**
     * 绑定附件
     */
    private fun bindAttachments(
        binding: LogItemBinding,
        holder: BindingViewHolder<LogItemBinding>,
        item: MessageInfo
    ) {
        val tvAttachments = binding.tvAttachments
        val text = SpannableStringBuilder().apply {
            // Each non-empty href becomes its own clickable line. Null or empty entries are
            // skipped, but index still counts them, so [null, "a.pdf"] shows one line whose click
            // reports index 1.
            item.attachments?.forEachIndexed { index, href ->
                if (href != null && href.isNotEmpty()) {
                    val span = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val actualPos = holder.adapterPosition - headerLayoutCount
                            getItem(actualPos)?.let {
                                onLogViewClickListener?.onAttachmentClick(it, actualPos, index)
                            }
                        }

                        // Not calling super leaves out ClickableSpan's default link colour and
                        // underline, so only the default text colour applies.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ColorUtils.getColor(
                                tvAttachments.context,
                                R.color.chat_text_color_default
                            )
                        }
                    }
                    // A newline is added only between entries, never before the first one.
                    if (isNotEmpty()) {
                        append('\n')
                    }
                    append(href, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }


        tvAttachments.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        // Without LinkMovementMethod, touches on the ClickableSpans would not reach their onClick.
        tvAttachments.movementMethod = LinkMovementMethod.getInstance();
        // 设置文本内容并处理空值
        tvAttachments.setTextOrHide(text)
    }

    /**
     * 按分隔符拆分字符串为前、分隔符、后三部分
     *
     * @param input 输入字符串
     * @param delimiter 分隔符
     * @return Triple(前半部分, 分隔符, 后半部分)
     */
    private fun splitByDelimiter(
        input: String,
        delimiter: String
    ): Triple<String, String, String> {
        // 查找分隔符的位置
        val index = input.indexOf(delimiter)

        // 如果未找到分隔符，返回整个字符串和空字符串
        if (index == -1) {
            // When the delimiter is missing, everything goes to the first part and the keyword and
            // end stay empty.
            return Triple(input, "", "")
        }

        // 分割字符串：前半部分(0到index)，分隔符(index到index + delimiter.length)，后半部分(index + delimiter.length到末尾)
        val start = input.substring(0, index)
        // Because the delimiter was found at index, middle always equals delimiter. Example:
        // "a-b-c" with "-" gives ("a", "-", "b-c").
        val middle = input.substring(index, index + delimiter.length)
        val end = input.substring(index + delimiter.length)

        // 封装到Triple中返回
        return Triple(start, middle, end)
    }

    /**
     * Sets the text even when hiding, so old content is cleared. Only the left padding changes;
     * the other paddings are kept.
     */
    private fun TextView.setTextOrHide(sequence: CharSequence?) {
        text = sequence
        if (sequence.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val firstString = sequence.firstOrNull() ?: return
            setPadding(
                DensityUtils.dp2px(if (firstString == '\u3010') 3 else 10),
                paddingTop,
                paddingRight,
                paddingBottom
            )
        }
    }

    /**
     * 可点击文本（可设置颜色和粗体）
     */
    class TextClickSpan(
        private val textView: TextView?,
        private val color: Int?,
        private val bold: Boolean,
        private val onClickListener: View.OnClickListener?
    ) : ClickableSpan() {

        init {
            // Runs once when the span is created, so every view given a TextClickSpan becomes
            // clickable for spans.
            textView?.movementMethod = LinkMovementMethod.getInstance()
        }

        override fun onClick(widget: View) {
            onClickListener?.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // A null colour leaves the paint colour unchanged; not calling super drops the default
            // underline.
            color?.let {
                ds.color = it
            }
            ds.isFakeBoldText = bold
        }
    }
}
