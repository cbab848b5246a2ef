/*
 * Shows a list of MessageInfo entries in a vertical RecyclerView, with an optional title, and
 * folds the list once it holds more than maxShowCount entries. Each configuration property whose
 * setter sees a new value calls refreshViews. refreshViews places the title, picks the visible
 * slice of items, and adds or removes the footer. There are two folding modes. With
 * expandCollapse, the view's own footer toggles isExpand. Otherwise, the adapter's show-all
 * callback sets showAll to true. Item, mark and attachment clicks from the adapter are forwarded
 * to onLogViewClickListener.
 */
package com.ch999.lib.view.log

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.LogFooterBinding
import databinding.LogTitleBinding
import databinding.LogViewBinding
import app.logs.LogListAdapter
import app.logs.LogViewClickListener
import logs.R
import chat.model.MessageInfo
import kotlin.math.min

open class LogView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: LogViewBinding = LogViewBinding.inflate(LayoutInflater.from(context), this)
    private val titleBinding: LogTitleBinding
    /**
     * Inflated only when refreshViews first needs the footer. Its click flips isExpand, which
     * fires expandChangeCallback and refreshes.
     */
    private val footerBinding: LogFooterBinding by lazy {
        val inflatedFooterBinding = LogFooterBinding.inflate(LayoutInflater.from(context))
        inflatedFooterBinding.expandLayout.setOnClickListener {
            isExpand = !isExpand
        }
        return@lazy inflatedFooterBinding
    }

    private val items = mutableListOf<MessageInfo>()
    /**
     * The second argument is the adapter's show-all action. Setting showAll to true makes
     * refreshViews pass the full list when expandCollapse is off.
     */
    private val adapter: LogListAdapter = LogListAdapter(
        object : LogViewClickListener {
            override fun onItemClick(item: MessageInfo, pos: Int) {
                onLogViewClickListener?.onItemClick(item, pos)
            }

            override fun onMarkClick(item: MessageInfo, pos: Int) {
                onLogViewClickListener?.onMarkClick(item, pos)
            }

            override fun onAttachmentClick(item: MessageInfo, pos: Int, position: Int) {
                onLogViewClickListener?.onAttachmentClick(item, pos, position)
            }
        },
        {
            showAll = true
        }
    )

    open var title: CharSequence? = null
        set(value) {
            if (field != value) {
                field = value
                refreshViews()
            }
        }

    /**
     * title是否可以垂直滚动
     */
    open var titleIsScrollable: Boolean? = null
        set(value) {
            if (field != value) {
                field = value
                refreshViews()
            }
        }

    /**
     * 是否需要展开收缩
     */
    open var expandCollapse: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                refreshViews()
            }
        }

    /**
     * expandChangeCallback runs before the field is updated, so the callback sees the new value as
     * its argument while isExpand still reads the old one.
     */
    open var isExpand: Boolean = false
        set(value) {
            if (field != value) {
                expandChangeCallback?.invoke(value)
                field = value
                refreshViews()
            }
        }

    /**
     * 是否已展开所有内容
     */
    open var showAll: Boolean? = null
        set(value) {
            if (field != value) {
                field = value
                refreshViews()
            }
        }

    open var namePreventAddBrackets: Boolean? = null
        set(value) {
            if (field != value) {
                field = value
                refreshViews()
            }
        }

    open var showAllText: CharSequence? = null
        set(value) {
            if (field != value) {
                field = value
                refreshViews()
            }
        }

    var expandChangeCallback: ((Boolean) -> Unit)? = null

    open var showAllText2: CharSequence? = null
        set(value) {
            if (field != value) {
                field = value
                refreshViews()
            }
        }

    open var onLogViewClickListener: LogViewClickListener? = null

    /**
     * 超过这个数量会自动折叠。
     */
    open var maxShowCount: Int = resources.getInteger(R.integer.max_show_count)
        set(value) {
            if (field != value) {
                field = value
                refreshViews()
            }
        }

    /**
     * 默认可以滚动
     */
    var enableScroll = true

    /**
     * Property initializers run before this block, so adapter and items already exist when
     * readAttributes triggers refreshViews. titleBinding is assigned only at the end. refreshViews
     * reads it only when titleIsScrollable is true, and no attribute sets that.
     */
    init {
        orientation = VERTICAL
        if (background == null) {
            setBackgroundResource(R.drawable.log_view_background)
        }
        readAttributes(attrs)

        binding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            // enableScroll is read on every call, so changing it later takes effect without
            // replacing the layout manager.
            override fun canScrollVertically(): Boolean {
                // 关闭 enableScroll 时不允许列表自己滚动
                return if (enableScroll) {
                    super.canScrollVertically()
                } else
                    false
            }
        }
        binding.recyclerView.adapter = adapter
        titleBinding =
            LogTitleBinding.inflate(LayoutInflater.from(context), binding.recyclerView, false)
    }

    /**
     * Each assignment goes through its setter, so every changed value triggers its own
     * refreshViews. A missing title yields null. maxShowCount defaults to the resource integer
     * already held. The two show-all texts fall back to string resources. The typed array is
     * recycled after reading.
     */
    fun readAttributes(set: AttributeSet?) {
        context.obtainStyledAttributes(set, R.styleable.LogView).apply {
            title = getString(R.styleable.LogView_title)
            maxShowCount = getInt(R.styleable.LogView_maxShowCount, maxShowCount)
            expandCollapse = getBoolean(R.styleable.LogView_expandCollapse, false)
            isExpand = getBoolean(R.styleable.LogView_expand, false)
            showAllText = if (hasValue(R.styleable.LogView_showAllText)) {
                getString(R.styleable.LogView_showAllText)
            } else {
                context.getText(R.string.show_all_text)
            }
            showAllText2 = if (hasValue(R.styleable.LogView_showAllText2)) {
                getString(R.styleable.LogView_showAllText2)
            } else {
                context.getText(R.string.show_all_text_2)
            }
            enableScroll = getBoolean(R.styleable.LogView_enableScroll, true)
        }.recycle()
    }

    fun refreshViews() {
        val hasTitle = !title.isNullOrEmpty()
        // In scrollable mode the title becomes an adapter header so it scrolls with the list, and
        // it is added even when the title is empty. Headers are cleared first in both modes so the
        // header never appears twice.
        if (titleIsScrollable == true) {
            binding.tvTitle.visibility = GONE
            binding.viewDivider.visibility = GONE
            adapter.removeAllHeaderView()
            adapter.addHeaderView(titleBinding.root)
            titleBinding.tvTitle.text = title
        } else {
            binding.tvTitle.visibility = if (hasTitle) VISIBLE else GONE
            binding.viewDivider.visibility = if (hasTitle) VISIBLE else GONE
            adapter.removeAllHeaderView()
            binding.tvTitle.text = title
        }
        // Example: with 8 items, maxShowCount 5, showAll null and expandCollapse false, the result
        // is !(false || false || false), which is true. It becomes false once showAll is true,
        // once the list fits, or in expandCollapse mode.
        adapter.showAll = !(showAll == true || items.size <= maxShowCount || expandCollapse)
        adapter.showAllText = showAllText
        adapter.highlight = namePreventAddBrackets

        // 过滤显示要显示的数据
        val resultList = if (expandCollapse) {
            if (isExpand) {
                items
            } else {
                val min = min(items.size, maxShowCount)
                items.subList(0, min)
            }
        } else {
            // For the same 8 items, either branch passes the first 5 while folded: subList(0,
            // min(8, 5)). Otherwise it passes all 8. With 3 items, min keeps subList inside
            // bounds.
            if (showAll == true) {
                items
            } else {
                val min = min(items.size, maxShowCount)
                items.subList(0, min)
            }
        }
        adapter.setList(resultList)
        // 如果需要展开收缩，走我们自己实现的展开收缩的样式视图
        if (expandCollapse && items.size > maxShowCount) {
            // The footer is removed before it is added, so repeated refreshes keep exactly one.
            // The arrow turns 180 degrees and showAllText2 is shown while expanded.
            adapter.removeAllFooterView()
            adapter.addFooterView(footerBinding.root)
            footerBinding.tvShowAll.text = if (isExpand) showAllText2 else showAllText
            footerBinding.ivArrow.rotation = if (isExpand) 180f else 0f
        } else {
            if (adapter.hasFooterLayout())
                adapter.removeAllFooterView()
        }
    }

    /**
     * A null argument empties the list. Otherwise the entries are copied into items, so later
     * changes to the caller's list do not reach the view.
     */
    open fun setItems(data: List<MessageInfo>?) {
        items.clear()
        if (data != null) {
            items.addAll(data)
        }
        refreshViews()
    }
}
