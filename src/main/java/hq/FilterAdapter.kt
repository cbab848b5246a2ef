package hq

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.soldalin.R
import com.soldalin.menu.activity.ReportStoreChooseActivity
import com.soldalin.menu.bean.MultiGeneralScreenData
import com.soldalin.menu.bean.StatementScreenChildData
import java.util.Calendar
import java.util.Locale

/**
 * The advanced filters in the drawer, one row each by its item type: options to pick (TITLE; one
 * when moreSelect is 1, several otherwise), a date range (TIME), a text (INPUT), a switch
 * (RADIOBUTTON) and the area/store choice (AREA, CITY), which opens ReportStoreChooseActivity for
 * request 1000. Each change is written into the item's StatementScreenData.
 */
class FilterAdapter(data: MutableList<MultiGeneralScreenData>) :
    BaseQuickAdapter<MultiGeneralScreenData, BaseViewHolder>(R.layout.item_statement_filter, data) {

    interface OnFilterChangeListener

    interface OnOpenActivityListener {
        fun onOpenActivity()
    }

    private var filterChangeListener: OnFilterChangeListener? = null
    private var openActivityListener: OnOpenActivityListener? = null

    fun setOnFilterChangeListener(listener: OnFilterChangeListener) {
        filterChangeListener = listener
    }

    fun setOnOpenActivityListener(listener: OnOpenActivityListener) {
        openActivityListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: MultiGeneralScreenData) {
        val content = item.content
        holder.setText(R.id.tvFilterTitle, content.title.orEmpty())
        val options = holder.getView<LinearLayout>(R.id.llOptions)
        val input = holder.getView<EditText>(R.id.etInput)
        val text = holder.getView<TextView>(R.id.tvFilterContent)
        val check = holder.getView<CheckBox>(R.id.cbFilter)
        options.visibility = View.GONE
        input.visibility = View.GONE
        text.visibility = View.GONE
        check.visibility = View.GONE
        (input.tag as? TextWatcher)?.let { input.removeTextChangedListener(it) }
        check.setOnCheckedChangeListener(null)
        text.setOnClickListener(null)
        when (item.itemType) {
            MultiGeneralScreenData.TITLE -> {
                options.visibility = View.VISIBLE
                options.removeAllViews()
                content.list.orEmpty().forEach { child -> options.addView(optionView(options, item, child)) }
            }
            MultiGeneralScreenData.TIME -> {
                text.visibility = View.VISIBLE
                text.text = if (content.startTime.isEmpty() && content.endTime.isEmpty()) "请选择时间" else "${content.startTime} ~ ${content.endTime}"
                text.setOnClickListener { pickDate(content.startTime) { start -> pickDate(content.endTime) { end -> setRange(holder, item, start, end) } } }
            }
            MultiGeneralScreenData.INPUT -> {
                input.visibility = View.VISIBLE
                input.setText(content.value.orEmpty())
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        content.value = s?.toString().orEmpty()
                    }
                }
                input.addTextChangedListener(watcher)
                input.tag = watcher
            }
            MultiGeneralScreenData.RADIOBUTTON -> {
                check.visibility = View.VISIBLE
                check.isChecked = content.selected
                check.setOnCheckedChangeListener { _, checked -> content.selected = checked }
            }
            else -> {
                text.visibility = View.VISIBLE
                text.text = content.content?.takeIf { it.isNotEmpty() } ?: "请选择"
                text.setOnClickListener {
                    openActivityListener?.onOpenActivity()
                    (context as? Activity)?.startActivityForResult(
                        Intent(context, ReportStoreChooseActivity::class.java).putExtra("storeData", content), 1000
                    )
                }
            }
        }
    }

    private fun optionView(parent: LinearLayout, item: MultiGeneralScreenData, child: StatementScreenChildData): TextView {
        val content = item.content
        val chosen = if (content.moreSelect == 1) content.value == child.value else
            content.listValue.contains(child.value) || (content.listValue.isEmpty() && content.value == child.value)
        return TextView(parent.context).apply {
            text = child.name
            setPadding(24, 12, 24, 12)
            setTextColor(Color.parseColor(if (chosen) "#1e88e5" else "#333333"))
            setOnClickListener {
                if (content.moreSelect == 1) {
                    content.value = if (chosen) "" else child.value
                } else {
                    val values = ArrayList(content.listValue.ifEmpty { listOfNotNull(content.value?.takeIf { it.isNotEmpty() }) })
                    if (chosen) values.remove(child.value) else values.add(child.value)
                    content.listValue = values
                    content.value = ""
                }
                notifyItemChanged(getItemPosition(item))
            }
        }
    }

    private fun setRange(holder: BaseViewHolder, item: MultiGeneralScreenData, start: String, end: String) {
        item.content.startTime = start
        item.content.endTime = end
        item.content.listValue = arrayListOf(start, end)
        notifyItemChanged(holder.bindingAdapterPosition)
    }

    private fun pickDate(current: String, picked: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2})").find(current)?.destructured?.let { (y, m, d) ->
            calendar.set(y.toInt(), m.toInt() - 1, d.toInt())
        }
        DatePickerDialog(context, { _, year, month, day ->
            picked(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
