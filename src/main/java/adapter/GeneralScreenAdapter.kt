package adapter

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.StatementScreenChildAdapter
import com.ch999.soldalin.R
import com.ch999.soldalin.base.vew.activity.AreaChooseActivity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.activity.ReportStoreChooseActivity
import com.soldalin.menu.bean.MultiGeneralScreenData
import com.soldalin.menu.bean.StatementScreenData
import java.util.Calendar
import java.util.Locale

/**
 * The filters of the general statements screen, one row each by its type (MultiGeneralScreenData):
 * options to tick, a date range, text, a switch, the area picker (its choice comes back on the bus),
 * the goods categories (the screen opens their picker through [OnTitleChangeListener]) and the
 * store picker (its choice comes back as request 1000).
 */
class GeneralScreenAdapter(data: MutableList<MultiGeneralScreenData>) :
    BaseMultiItemQuickAdapter<MultiGeneralScreenData, BaseViewHolder>(data) {

    interface OnTitleChangeListener {
        fun onTitleChange(title: String)
    }

    private var titleChangeListener: OnTitleChangeListener? = null

    init {
        (MultiGeneralScreenData.TITLE..MultiGeneralScreenData.STORE).forEach { addItemType(it, R.layout.item_general_screen) }
    }

    fun setOnTitleChangeListener(listener: OnTitleChangeListener) {
        titleChangeListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: MultiGeneralScreenData) {
        val screen = item.content
        holder.setText(R.id.tv_title, screen.title)
        holder.setGone(R.id.rlv_options, item.itemType != MultiGeneralScreenData.TITLE)
        holder.setGone(R.id.ll_time, item.itemType != MultiGeneralScreenData.TIME)
        holder.setGone(R.id.et_input, item.itemType != MultiGeneralScreenData.INPUT)
        holder.setGone(R.id.cb_select, item.itemType != MultiGeneralScreenData.RADIOBUTTON)
        holder.setGone(R.id.tv_content, item.itemType < MultiGeneralScreenData.AREA)
        when (item.itemType) {
            MultiGeneralScreenData.TITLE -> bindOptions(holder, screen)
            MultiGeneralScreenData.TIME -> bindTime(holder, screen)
            MultiGeneralScreenData.INPUT -> bindInput(holder, screen)
            MultiGeneralScreenData.RADIOBUTTON -> holder.getView<CheckBox>(R.id.cb_select).run {
                setOnCheckedChangeListener(null)
                isChecked = screen.selected
                setOnCheckedChangeListener { _, checked -> screen.selected = checked }
            }
            else -> holder.getView<android.widget.TextView>(R.id.tv_content).run {
                text = screen.content
                setOnClickListener { openPicker(item.itemType, screen) }
            }
        }
    }

    /**
     * The ticked options are those whose value the filter holds in value or listValue, so a reset
     * that clears them unticks all. A single choice (moreSelect 1) keeps its option in value,
     * several (moreSelect 0) keep theirs in listValue.
     */
    private fun bindOptions(holder: BaseViewHolder, screen: StatementScreenData) {
        val options = screen.list ?: mutableListOf()
        options.forEach {
            it.selected = it.value == screen.value || it.value in screen.listValue
            it.selectType = if (it.selected) 2 else 0
        }
        val list = holder.getView<RecyclerView>(R.id.rlv_options)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = StatementScreenChildAdapter(options).apply {
            setOnItemChildClickListener { _, _, position ->
                val option = options[position]
                if (screen.moreSelect == 1) {
                    screen.value = if (option.selected) "" else option.value
                } else {
                    if (!option.selected) screen.listValue.add(option.value)
                    else if (!screen.listValue.remove(option.value)) screen.value = ""
                }
                screen.content = options.filter { o -> o.value == screen.value || o.value in screen.listValue }
                    .joinToString(",") { o -> o.name }
                this@GeneralScreenAdapter.notifyItemChanged(holder.layoutPosition)
            }
        }
    }

    /** Days are picked; the range runs from 00:00:00 of the first to 23:59:59 of the last. */
    private fun bindTime(holder: BaseViewHolder, screen: StatementScreenData) {
        holder.setText(R.id.tv_start_time, screen.startTime)
        holder.setText(R.id.tv_end_time, screen.endTime)
        holder.getView<android.view.View>(R.id.tv_start_time).setOnClickListener { pickDay(holder, screen, true) }
        holder.getView<android.view.View>(R.id.tv_end_time).setOnClickListener { pickDay(holder, screen, false) }
    }

    private fun pickDay(holder: BaseViewHolder, screen: StatementScreenData, start: Boolean) {
        val now = Calendar.getInstance()
        DatePickerDialog(context, { _, year, month, day ->
            val date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
            if (start) screen.startTime = "$date 00:00" else screen.endTime = "$date 23:59"
            val from = if (screen.startTime.isEmpty()) "" else screen.startTime + ":00"
            val to = if (screen.endTime.isEmpty()) "" else screen.endTime + ":59"
            screen.listValue = arrayListOf(from, to)
            screen.value = "$from,$to"
            notifyItemChanged(holder.layoutPosition)
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun bindInput(holder: BaseViewHolder, screen: StatementScreenData) {
        val input = holder.getView<EditText>(R.id.et_input)
        (input.tag as? TextWatcher)?.let { input.removeTextChangedListener(it) }
        input.setText(screen.value)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                screen.value = s?.toString()
            }
        }
        input.addTextChangedListener(watcher)
        input.tag = watcher
    }

    private fun openPicker(type: Int, screen: StatementScreenData) {
        when (type) {
            MultiGeneralScreenData.AREA -> context.startActivity(Intent(context, AreaChooseActivity::class.java))
            MultiGeneralScreenData.GOODS_TYPE -> titleChangeListener?.onTitleChange(screen.title ?: "")
            MultiGeneralScreenData.STORE -> (context as? Activity)?.startActivityForResult(
                Intent(context, ReportStoreChooseActivity::class.java).putExtra("storeData", screen), 1000
            )
        }
    }
}
