/*
 * Binds a list of ScreenData filter entries to a RecyclerView, registering one layout per itemType
 * and sending each row to a matching bind routine. Each bind routine reads its state from the
 * ScreenData it is given and writes user input back into that same object: value, listValue, key,
 * startTime/endTime, boolValue and fold. After a change, a routine either calls notifyItemChanged
 * so convert runs again, or refreshes a nested ScreenChildSelectAdapter. Recycled EditTexts keep
 * their current TextWatcher in the view tag, so it can be detached before the text is reset for
 * the next item. Date rows go through formatDateString for display, updateDate to open the picker,
 * and onDateSet to store the picked value.
 */
package app.adapter2

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseLabelAdapter
import app.binding3.SearchTabBinding
import app.callback.ScreenDataListener
import app.calendar.setStartOfDay
import app.dialog.MessageDialogUtils
import app.dialog5.DialogUtils
import app.ui2.ColorUtils2
import app.util5.ColorUtils
import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.ch999.report.function.commonreport.model.data.ScreenData
import com.ch999.report.function.commonreport.view.StoreTypeChooseActivity
import com.ch999.report.function.commonreport.view.SupplierActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import res.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * 筛选条件适配器
 * 多条目类型适配，包含多选、时间、输入、布尔、关键词、链接等多种筛选项
 */
@SuppressLint("NotifyDataSetChanged", "SimpleDateFormat")
class ScreenAdapter2(data : MutableList<ScreenData>) :
    BaseLabelAdapter<ScreenData, BaseViewHolder>(data) {

    /**
     * The ids registered here must match ScreenData.itemType. ITEM_KEY and ITEM_OUT_LINK share one
     * layout, and the three note types share another, so each of those groups needs the same view
     * ids.
     */
    init {
        // 注册各种筛选项类型的布局
        addItemType(ITEM_MULTI_SELECT, R.layout.item_report_multi)
        addItemType(ITEM_TIME, R.layout.item_report_time)
        addItemType(ITEM_INPUT, R.layout.item_report_input)
        addItemType(ITEM_BOOL, R.layout.item_report_bool)
        addItemType(ITEM_KEY, R.layout.item_report_link)
        addItemType(ITEM_OUT_LINK, R.layout.item_report_link)
        addItemType(ITEM_SUPPLIER, R.layout.item_report_supplier)
        addItemType(ITEM_TAB, R.layout.item_report_tab)
        addItemType(ITEM_RANGE, R.layout.item_report_range)
        addItemType(ITEM_NOTE_1, R.layout.item_report_note)
        addItemType(ITEM_NOTE_2, R.layout.item_report_note)
        addItemType(ITEM_NOTE_3, R.layout.item_report_note)
    }

    /**
     * Parses and formats plain dates. Because parse(String) only reads a leading match, a string
     * with a trailing time still parses here, and the time part is dropped.
     */
    private val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }
    /**
     * Used both to read stored values and to write picked start/end values, so stored times have
     * minute precision.
     */
    private val dateTimeFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm") }
    /**
     * Not used by any method shown in this adapter.
     */
    private val defaultFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getDefault() }
    }

    /**
     * 多条目绑定逻辑
     * 根据 ScreenData.itemType 绑定对应的条目
     */
    override fun convert(holder: BaseViewHolder, item: ScreenData) {
        // 控制条目隐藏
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Hidden rows are collapsed to zero height instead of being removed. Because item views
        // are reused, every other row must reset its height to WRAP_CONTENT, or it would keep a
        // zero height left over from a hidden item.
        layoutParams.height = if (item.hide) 0 else RecyclerView.LayoutParams.WRAP_CONTENT
        holder.itemView.layoutParams = layoutParams

        // Each registered type has a branch here. Shared layouts are told apart only by which bind
        // routine runs.
        when (item.itemType) {
            ITEM_OUT_LINK -> bindLinkItem(holder, item)
            ITEM_NOTE_1, ITEM_NOTE_2, ITEM_NOTE_3 -> bindNoteItem(holder, item)
            ITEM_MULTI_SELECT -> bindMultiSelect(holder, item)
            ITEM_INPUT -> bindInputItem(holder, item)
            ITEM_TIME -> bindTimeItem(holder, item)
            ITEM_RANGE -> bindRangeItem(holder, item)
            ITEM_BOOL -> bindBoolItem(holder, item)
            ITEM_KEY -> bindKeyItem(holder, item)
            ITEM_SUPPLIER -> bindSupplierItem(holder, item)
            ITEM_TAB -> bindTabItem(holder, item)
        }
    }

    // ==================== 各类型绑定方法 ====================

    /**
     * 主要是作为一些说明
     */
    private fun bindNoteItem(holder: BaseViewHolder, item: ScreenData) {
        holder.setText(R.id.title, item.title)
            .setText(R.id.note, item.content)

        // The current adapter position is read when the click happens, not when the row is bound,
        // so the position stays correct after rows above it move.
        holder.itemView.setOnClickListener { childClickListener?.invoke(item, holder.absoluteAdapterPosition) }
    }

    /** 门店类型绑定，点击跳转门店类型选择页 */
    private fun bindLinkItem(holder: BaseViewHolder, item: ScreenData) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.note, item.content)
        holder.itemView.setOnClickListener {
            // The whole ScreenData is put into the Intent as an extra, so the receiving screen
            // gets a copy, not this instance. Nothing in this adapter reads a result back from it.
            context.startActivity(Intent(context, StoreTypeChooseActivity::class.java).apply {
                putExtra("storeTypeData", item)
            })
        }
    }

    /** 关键词类型绑定（点击时回调 key） */
    private fun bindKeyItem(holder: BaseViewHolder, item: ScreenData) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.note, item.content)
        holder.itemView.setOnClickListener {
            // Only the key is passed on. If no listener has been set, the click does nothing.
            textListener?.invoke(item.key)
        }
    }

    /** 供应商类型绑定，点击跳转供应商选择页 */
    private fun bindSupplierItem(holder: BaseViewHolder, item: ScreenData) {
        holder.setText(R.id.title, item.title)
            .setText(R.id.note, item.content)
        holder.itemView.setOnClickListener {
            // The item is handed over under the "supplier" extra, and the result comes back
            // outside this adapter.
            context.startActivity(Intent(context, SupplierActivity::class.java).apply {
                putExtra("supplier", item)
            })
        }
    }

    /**
     * Tab 切换类型绑定
     * 创建 Tab 切换控件，并根据数据设置标题、选中态和联动效果。
     */
    private fun bindTabItem(holder: BaseViewHolder, item: ScreenData) {
        // The binding is recreated on every bind. The tab and search views are reused, so any
        // state left on them from an earlier item has to be reset below.
        val itemBinding = SearchTabBinding.bind(holder.itemView)
        val updataList = item.list ?: arrayListOf()
        // On the first bind, the tag stores the layout's original indicator drawable. A later bind
        // with several tabs can then restore it, even after a single-tab bind has replaced the
        // indicator.
        if (itemBinding.tabs.tag == null) {
            itemBinding.tabs.tag = itemBinding.tabs.tabSelectedIndicator
        }
        // A single tab shows no indicator. With two or more tabs, the cached drawable is put back.
        if (updataList.size == 1) {
            itemBinding.tabs.setSelectedTabIndicator(0) // 只有一个子项时禁用指示器
        } else {
            itemBinding.tabs.setSelectedTabIndicator(itemBinding.tabs.tag as Drawable)
        }
        // 清空原有 tab
        itemBinding.tabs.clearOnTabSelectedListeners()
        // The old listeners are removed before the tabs are rebuilt, so building the new tabs
        // cannot notify a listener that belongs to the previous item.
        itemBinding.tabs.removeAllTabs()
        updataList.forEach { child ->
            val tab = itemBinding.tabs.newTab()
            val textView = TextView(context)
            textView.text = child.name ?: "标题"
            textView.gravity = Gravity.CENTER
            tab.setCustomView(textView)
            itemBinding.tabs.addTab(tab)
        }

        // The listener is attached after the tabs exist and before selectTab. The initial
        // selection below therefore reaches it, either as a select or as a reselect of the tab
        // that was auto-selected when it was added.
        itemBinding.tabs.addOnTabSelectedListener(ScreenTabSelectedListener(item, updataList, this))

        // The first child flagged selected wins. If no child is flagged, tab 0 is used. For
        // example, children flagged [false, true, true] select index 1.
        val value = updataList.indexOfFirst { it.selected }.takeIf { it != -1 } ?: 0
        itemBinding.tabs.selectTab(itemBinding.tabs.getTabAt(value))

        // 输入框赋值
        if (itemBinding.search.tag is TextWatcher) {
            // The previous watcher is detached before setText. Otherwise writing this item's value
            // would fire a watcher bound to another ScreenData.
            itemBinding.search.removeTextChangedListener(itemBinding.search.tag as TextWatcher)
        }
        // A null value is passed through as is, and the watcher is attached only after this line,
        // so it never sees the seeding text.
        itemBinding.search.setText(item.value)
        val textWatcher = ScreenSearchWatcher(item)
        itemBinding.search.addTextChangedListener(textWatcher)
        itemBinding.search.tag = textWatcher
    }

    /**
     * Tab 选中态样式：选中时加粗放大并切换文字颜色
     */
    fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        val textView = tab?.customView as? TextView ?: return
        textView.setTextColor(
            ColorUtils.getColor(context, if (selected) R.color.tab_text_selected else R.color.tab_text_normal)
        )
        textView.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 14f else 12f)
        textView.invalidate()
    }

    /**
     * Returns now when the string is null, empty or unreadable. Otherwise it returns the start of
     * the parsed day, because dateFormat ignores any time part that follows the date.
     */
    fun parseCalendar(dateStr: String?): Calendar {
        return if (dateStr.isNullOrEmpty()) {
            Calendar.getInstance()
        } else {
            try {
                Calendar.getInstance().apply {
                    // A null result from parse also falls back to the current moment.
                    time = dateFormat.parse(dateStr) ?: Date()
                }
            } catch (e: Throwable) {
                Calendar.getInstance()
            }
        }
    }

    /**
     * Returns null for null and the input unchanged for blank text. Text with a dash is
     * re-rendered without its time, when it fully matches the date-and-minute pattern. A date-only
     * string fails that parse and is returned unchanged.
     */
    fun formatDateString(oldStr: String?): String? {
        if (oldStr == null) return null
        return if (oldStr.isBlank()) {
            oldStr
        } else if (oldStr.contains("-")) {
            try {
                val date = dateTimeFormat.parse(oldStr)
                dateFormat.format(date) // 转换为标准日期
            } catch (e: Throwable) {
                oldStr
            }
        } else {
            oldStr
        }
    }

    /**
     * 时间类型绑定
     * - 展示开始/结束/快捷时间选择
     * - 处理快捷时间单选逻辑
     * - 处理时间联动与赋值
     */
    private fun bindTimeItem(holder: BaseViewHolder, item: ScreenData) {
        // 初始化时间默认值和格式化
        val defaultStart = item.defaultValue?.getOrNull(0)
        // Index 0 and index 1 of defaultValue fill an empty start and end. Index 2 is read
        // separately by updateDate.
        val defaultEnd = item.defaultValue?.getOrNull(1)
        if (item.startTime.isNullOrEmpty()) item.startTime = defaultStart
        if (item.endTime.isNullOrEmpty()) item.endTime = defaultEnd

        // Only the display is shortened to a date. startTime and endTime keep their full stored
        // text.
        holder.setText(R.id.startTime, formatDateString(item.startTime) ?: "")
            .setText(R.id.endTime, formatDateString(item.endTime) ?: "")
            .setText(R.id.title, item.title)
            .setGone(R.id.time_layout, item.fold)
            .setImageResource(R.id.expand_icon, if (item.fold) R.drawable.ic_expand else R.drawable.ic_collapse)
            .setText(R.id.expand_text, if (item.fold) "展开" else "收起")

        // 绑定开始/结束时间选择事件
        holder.getView<TextView>(R.id.startTime).setOnClickListener { updateDate(true, item, holder.absoluteAdapterPosition) }
        // The position is resolved at click time and passed to onDateSet, which refreshes that
        // row.
        holder.getView<TextView>(R.id.endTime).setOnClickListener { updateDate(false, item, holder.absoluteAdapterPosition) }

        // 快捷时间项列表赋值与处理
        var timeList = item.list ?: ArrayList()
        // The quick-pick grid exists only with two or more entries. A single entry is applied
        // silently as a fixed key.
        if (timeList.size > 1) {
            // selected 与 item.key 联动，匹配到则置为选中
            timeList.firstOrNull { it.value == item.key }?.selected = true
            // The first selected child's name replaces item.title itself, so later binds show the
            // child's name and not the original title.
            val selectChild = timeList.find { it.selected }
            if (selectChild != null) {
                item.title = selectChild.name
                holder.setText(R.id.title, item.title)
            }
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            val adapter = ScreenChildSelectAdapter(timeList)
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
            recyclerView.adapter = adapter

            // A tap stores the child's value as item.key, leaves exactly that child selected and
            // copies its name into the title. For example, tapping position 2 of three entries
            // clears entries 0 and 1.
            adapter.setOnItemClickListener { _, _, position ->
                item.key = timeList[position].value ?: ""
                timeList.forEachIndexed { i, it ->
                    it.selected = i == position
                    if (it.selected) {
                        item.title = it.name ?: ""
                        holder.setText(R.id.title, item.title)
                    }
                }
                // Only the nested grid is refreshed. The outer row is not rebound.
                adapter.notifyDataSetChanged()
            }
        } else {
            // With one entry, its name is shown but item.title is left unchanged, and its value
            // becomes item.key. With no entries, nothing is set.
            val child = timeList.getOrNull(0)
            if (child != null) {
                // 显示固定的项
                holder.setText(R.id.title, child.name)
                // 传递固定参数
                item.key = child.value ?: ""
            }
        }
        // 只有一个时间时不显示时间快捷项
        holder.setGone(R.id.recyclerView, item.fold || timeList.size < 2)
        // Flipping fold and rebinding the row reapplies every visibility that depends on fold.
        holder.getView<LinearLayout>(R.id.switch_tab).setOnClickListener { item.fold = !item.fold;notifyItemChanged(holder.absoluteAdapterPosition) }
    }

    /**
     * 时间更新
     * @param isStart true 更新开始时间，false 更新结束时间
     */
    fun updateDate(isStart: Boolean, item: ScreenData, position: Int) {
        // This calendar holds the latest pickable moment: today at 23:59:59, or the time parsed
        // from defaultValue[2] if that parses.
        val calendar = Calendar.getInstance()

        //初始化默认日期（如有）
        val defaultLong = item.defaultValue?.getOrNull(2)?.trim()
        // A default that is missing, blank or unparseable falls back to the end of today.
        if (defaultLong.isNullOrEmpty()) {
            //没有默认的时间
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
        } else {
            //使用默认时间
            val dayFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")//格式化对象
            try {
                // The default must match "yyyy-MM-dd HH:mm". Any other shape ends in the catch
                // below.
                calendar.time = dayFormat.parse(defaultLong)
            } catch (e: Exception) {
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
                calendar.set(Calendar.SECOND, 59)
            }
        }

        // The callback writes the picked date through onDateSet. The value opening in the picker
        // comes from parseCalendar on the field being edited, so a blank field opens at the
        // current moment.
        DialogUtils.buildDividerDialog(context) { date, _ ->
            onDateSet(isStart, item, position, date)
        }.q(booleanArrayOf(true, true, true, true, true, false))
            .b(false)
            .f(parseCalendar(if (isStart) item.startTime else item.endTime))
            .i(Calendar.getInstance().apply {
                // A limitDay of 0 uses a fixed early year, month and day as the lower Calendar.
                // Otherwise the lower Calendar counts back limitDay − 1 days and then applies
                // setStartOfDay. For example, limitDay 7 goes back 6 days, giving seven days
                // including today.
                if (item.limitDay == 0) {
                    set(Calendar.YEAR, 2000)
                    set(Calendar.MONTH, 0)
                    set(Calendar.DAY_OF_MONTH, 1)
                } else {
                    add(Calendar.DAY_OF_MONTH, - (item.limitDay - 1))
                    this.setStartOfDay()
                }
            }, calendar)
            .h(true)
            .d(ColorUtils2.getColor(R.color.picker_button))
            .j(ColorUtils2.getColor(R.color.picker_button)).a().u()
    }

    /**
     * 日期选择回调
     * 更新 item 的时间、刷新 UI
     */
    private fun onDateSet(isStart: Boolean, item: ScreenData, position: Int, date: Date) {
        // Both branches store text in dateTimeFormat, which is the same pattern formatDateString
        // expects when it shortens the value for display.
        if (isStart) {
            item.startTime = dateTimeFormat.format(date)
        } else {
            // 结束时间补齐秒
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.set(Calendar.SECOND, 59)
            item.endTime = dateTimeFormat.format(calendar.time)
        }
        // listValue is rebuilt as [start, end] with "" for a missing side. When listValue is null,
        // the range is kept only in startTime and endTime.
        item.listValue?.clear()
        item.listValue?.apply {
            add(item.startTime ?: "")
            add(item.endTime ?: "")
        }
        // Rebinding makes bindTimeItem show the new value through formatDateString.
        notifyItemChanged(position)
    }

    /**
     * 范围类型绑定
     * - 展示最小/最大输入框
     * - 处理输入、校验等
     */
    private fun bindRangeItem(holder: BaseViewHolder, item: ScreenData) {
        // The notice icon is hidden when there is no hint, so its click handler below is only
        // reachable when there is text to show.
        holder.setText(R.id.title, item.title)
            .setGone(R.id.desc, item.fold)
            .setImageResource(R.id.expand_icon, if (item.fold) R.drawable.ic_expand else R.drawable.ic_collapse)
            .setText(R.id.expand_text, if (item.fold) "展开" else "收起")
            .setGone(R.id.notice, item.hint.isNullOrEmpty()) // 无提示内容时隐藏提示图标

        // Folding hides only the desc view. The min and max fields stay bound.
        holder.getView<LinearLayout>(R.id.switch_tab).setOnClickListener { item.fold = !item.fold;notifyItemChanged(holder.absoluteAdapterPosition) }

        val min = holder.getView<EditText>(R.id.input_min)
        val max = holder.getView<EditText>(R.id.input_max)

        // 类型控制
        if (item.inputType == 1) {
            // inputType 1 switches both fields to a decimal keypad and to NumberInputFilter. Any
            // other value gives plain text.
            min.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            max.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

            min.filters = arrayOf(NumberInputFilter())
            max.filters = arrayOf(NumberInputFilter())
        } else {
            min.inputType = InputType.TYPE_CLASS_TEXT
            max.inputType = InputType.TYPE_CLASS_TEXT

            // Filters are cleared explicitly because a recycled row may still carry the number
            // filter from an earlier numeric item.
            min.filters = arrayOf()
            max.filters = arrayOf()
        }

        // Two slots are guaranteed so that indices 0 and 1 can be read back into the min and max
        // fields below.
        if (item.listValue.isNullOrEmpty()) {
            item.listValue = mutableListOf("", "")
        }

        //赋值，先清除
        if (min.tag is TextWatcher) {
            min.removeTextChangedListener(min.tag as TextWatcher)
        }
        // The old watcher is detached first and the new one attached after setText, so seeding the
        // text does not go through any watcher. The same order is used for max.
        min.setText(item.listValue?.getOrNull(0))
        val minWatcher = ScreenRangeStartWatcher(item)
        min.addTextChangedListener(minWatcher)
        min.tag = minWatcher

        //赋值，先清除
        if (max.tag is TextWatcher) {
            max.removeTextChangedListener(max.tag as TextWatcher)
        }
        max.setText(item.listValue?.getOrNull(1))
        val maxWatcher = ScreenRangeEndWatcher(item)
        max.addTextChangedListener(maxWatcher)
        max.tag = maxWatcher

        // The hint is shown in a simple confirm dialog. The icon is gone when the hint is empty.
        holder.getView<ImageView>(R.id.notice)
            .setOnClickListener { MessageDialogUtils.showSimpleConfirmDialog(context, item.hint, false) }
    }

    /**
     * 布尔类型绑定
     * - 展示开关图标
     * - 点击切换布尔值
     */
    private fun bindBoolItem(holder: BaseViewHolder, item: ScreenData) {
        holder.setText(R.id.title, item.title)
            .setImageResource(R.id.icon, if (item.boolValue) R.mipmap.ic_checked else R.mipmap.ic_unchecked)
        // The toggle changes only boolValue. The icon updates when the row is rebound, and no
        // listener is called.
        holder.itemView.setOnClickListener { item.boolValue = !item.boolValue;notifyItemChanged(holder.absoluteAdapterPosition) }
    }

    /**
     * 输入框类型绑定
     * - 展示输入框
     * - 支持输入监听
     */
    private fun bindInputItem(holder: BaseViewHolder, item: ScreenData) {
        holder.setText(R.id.title, item.title)
            .setText(R.id.expand_text, if (item.fold) "展开" else "收起")
            .setImageResource(R.id.expand_icon, if (item.fold) R.drawable.ic_expand else R.drawable.ic_collapse)
        val input = holder.getView<AppCompatEditText>(R.id.et_input)

        //赋值，先清除防止复用的问题
        if (input.tag is TextWatcher) {
            input.removeTextChangedListener(input.tag as TextWatcher)
        }
        input.setText(item.value ?: "")
        // The caret is placed after the seeded text so the user keeps typing at the end.
        input.setSelection((item.value ?: "").length)
        val textWatcher = ScreenInputWatcher(item)
        input.addTextChangedListener(textWatcher)
        input.tag = textWatcher

        // Only the label and arrow depend on fold here. Unlike other rows, the input itself is not
        // hidden by this routine.
        holder.getView<LinearLayout>(R.id.switch_tab).setOnClickListener {
            item.fold = !item.fold
            notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

    /**
     * 多选类型绑定
     * - 展示多选列表
     * - 处理选中与传递
     */
    private fun bindMultiSelect(holder: BaseViewHolder, item: ScreenData) {
        holder.setText(R.id.title, item.title)
            .setGone(R.id.recyclerView, item.fold)
            .setImageResource(R.id.expand_icon, if (item.fold) R.drawable.ic_expand else R.drawable.ic_collapse)
            .setText(R.id.expand_text, if (item.fold) "展开" else "收起")

        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        val selectList = item.list ?: arrayListOf()
        // Only moreSelect 2 means multi-select. Any other value, including null, gives
        // single-choice behavior.
        val isMultiSelect = item.moreSelect == 2

        val childSelectAdapter = ScreenChildSelectAdapter(selectList)

        // 只要选项内容大于6个字符，就显示为2列
        val spanCount =
            (item.list?.find { item -> (item.name?.length ?: 0) > 6 }?.run { 2 } ?: 3)
        // Two columns are used when any option name is longer than six characters, and three
        // otherwise. For example, names of 4, 5 and 7 characters give two columns.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        recyclerView.adapter = childSelectAdapter
        // The listener changes the shared child objects, then redraws the grid. The outer row is
        // not rebound.
        childSelectAdapter.setOnItemClickListener { _, _, position ->
            updateSelection(isMultiSelect, selectList, position, item)
            childSelectAdapter.notifyDataSetChanged()
        }

        holder.getView<LinearLayout>(R.id.switch_tab).setOnClickListener { item.fold = !item.fold;notifyItemChanged(holder.absoluteAdapterPosition) }
    }

    /**
     * 选择变更处理
     * - 多选/单选逻辑
     * - 联动 value、listValue
     * - 回调筛选变更
     */
    private fun updateSelection(isMultiSelect: Boolean, selectList: List<ScreenChildData>, position: Int, item: ScreenData) {
        // Single choice stores the chosen value in item.value, with "" when nothing is left
        // selected. selectListener fires on every tap. screenListener fires only for effectHeader
        // items. Both run after the value is set.
        if (!isMultiSelect) {
            // 单选
            selectList.forEachIndexed { i, it ->
                if (item.radioCancel) {
                    // 可取消的单选：切换当前项的选中状态，其他项取消选中
                    it.selected = if (i == position) !it.selected else false
                } else {
                    // 普通单选：仅当前项选中
                    it.selected = (i == position)
                }
            }
            // With radioCancel, tapping the already selected child clears every child, and the
            // value becomes "".
            item.value = selectList.find { it.selected }?.value ?: ""
            if (item.effectHeader) {
                screenListener?.invoke(item)
            }
            // Multi-select returns without calling this listener, so it only ever sees
            // single-choice changes.
            selectListener?.onScreenSelected(item)
            return
        }

        // 多选
        val selectedData = selectList[position]
        // The child whose value is "-1000" acts as the select-all entry. Toggling it sets every
        // child to its new state.
        val isAllType = selectedData.value == "-1000"
        // The new state is computed before any change, so toggling the select-all entry uses its
        // own previous flag.
        val newSelectedState = !selectedData.selected

        // For children [all, A, B] with none selected: tapping A selects A and leaves all off,
        // because B is off. Tapping B then selects B, and all turns on.
        if (isAllType) {
            // 点击"全部"项时，所有项跟随切换
            selectList.forEach { it.selected = newSelectedState }
        } else {
            // 非"全部"项，更新当前项选中状态
            selectedData.selected = newSelectedState
            // 更新"全部"项状态
            selectList.find { it.value == "-1000" }?.let { allType ->
                allType.selected = allSelected(selectList)
            }
        }

        // 联动 listValue
        item.listValue?.clear()
        // listValue receives the selected values in list order, without the select-all entry. A
        // null value becomes "". If listValue is null, the selection lives only in the child
        // flags.
        item.listValue?.addAll(
            selectList.filter { it.value != "-1000" && it.selected }.map { it.value ?: "" }
        )
        // Multi-select leaves item.value untouched and reports only through screenListener.
        if (item.effectHeader) {
            screenListener?.invoke(item)
        }
    }

    // ==================== 监听器与回调相关 ====================

    /** 关键词点击回调 */
    private var textListener: ((String) -> Unit)? = null
    /**
     * Receives ScreenData.key from keyword rows. Passing null stops those callbacks.
     */
    fun setTextListener(listener: ((String) -> Unit)?) {
        this.textListener = listener
    }

    /** 筛选数据变更回调 */
    private var screenListener: ((ScreenData) -> Unit)? = null
    /**
     * Called from updateSelection, only for items with effectHeader set.
     */
    fun setScreenListener(listener: ((ScreenData) -> Unit)?) {
        this.screenListener = listener
    }

    /** 自定义选择回调 */
    private var selectListener: ScreenDataListener? = null
    /**
     * Notified only by single-choice selections.
     */
    fun setSelectListener(listener: ScreenDataListener?) {
        this.selectListener = listener
    }

    /** 子项点击回调（如说明/通知类型） */
    private var childClickListener: ((ScreenData, Int) -> Unit)? = null
    /**
     * Receives the note item and its position at click time.
     */
    fun setChildClickListener(listener: ((ScreenData, Int) -> Unit)?) {
        this.childClickListener = listener
    }

    // ==================== 工具方法 ====================

    /**
     * 判断是否全部选中
     */
    fun allSelected(selectList: List<ScreenChildData>): Boolean {
        // The select-all entry is skipped. A list with no children, or with only that entry,
        // counts as all selected.
        return selectList.all { it.value == "-1000" || it.selected }
    }

    /**
     * 数值输入过滤器，限制最多两位小数
     */
    class NumberInputFilter : InputFilter {
        /**
         * Checks the text the edit would produce. Returning filteredSource keeps the replaced span
         * as it was, which cancels the edit; returning source accepts it.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // The candidate result is built as the text before dstart, then the inserted source,
            // then the text after dend. For example, inserting "5" at the end of "1.2" gives
            // "1.25".
            val originalText = dest.subSequence(0, dstart).toString() + source.toString() + dest.subSequence(dend, dest.length).toString()
            // For a plain insertion dstart equals dend, so this is empty, and rejecting the edit
            // inserts nothing.
            val filteredSource = dest.subSequence(dstart, dend)
            val dotPosition = originalText.indexOf(".")
            // A leading dot is refused, so ".5" cannot be typed. A deletion that would leave such
            // text is refused too.
            return if (dotPosition == 0) { //第一位不允许输入点
                filteredSource
            } else if (originalText.startsWith("0") && !originalText.startsWith("0.") && "0" != originalText) { // 以0开头且不是"0."时不允许输入
                filteredSource
            } else if (dotPosition >= 0) {
                // This counts decimal places minus one. "1.25" gives 4 − 1 − 2 = 1 and is
                // accepted, while "1.234" gives 2 and is refused, which allows at most two
                // decimals.
                val decimalDigits = originalText.length - dotPosition - 2
                if (decimalDigits >= 2) filteredSource else source // 小数超过两位时不允许输入
            } else {
                return source
            }
        }
    }

    /**
     * These ids are compared with ScreenData.itemType both when layouts are registered and in
     * convert.
     */
    companion object {
        private const val ITEM_MULTI_SELECT = 1
        private const val ITEM_TIME = 2
        private const val ITEM_INPUT = 3
        private const val ITEM_BOOL = 4
        private const val ITEM_KEY = 7
        private const val ITEM_OUT_LINK = 8
        private const val ITEM_SUPPLIER = 9
        private const val ITEM_TAB = 10
        private const val ITEM_RANGE = 11
        private const val ITEM_NOTE_1 = 13
        private const val ITEM_NOTE_2 = 14
        private const val ITEM_NOTE_3 = 15
    }
}
