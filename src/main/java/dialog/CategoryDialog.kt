package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.ch999.soldalin.base.bean.CategoryOption

/**
 * Picks product categories: every category and sub-category is a row that toggles its isSelect;
 * "确定" hands the selected ones, in list order, to the listener and closes the dialog.
 */
class CategoryDialog(context: Context, private val title: String, private val options: List<CategoryOption>) : Dialog(context) {

    interface OnSelectListener {
        fun onSelected(list: ArrayList<CategoryOption>)
    }

    interface OnConfirmListener {
        fun onConfirm(list: ArrayList<CategoryOption>)
    }

    private var selectListener: OnSelectListener? = null
    private var confirmListener: OnConfirmListener? = null
    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        setContentView(ScrollView(context).apply { setBackgroundColor(Color.WHITE); addView(rows) })
        fill()
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        selectListener = listener
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        confirmListener = listener
    }

    private fun flatten(list: List<CategoryOption>?, depth: Int, out: MutableList<Pair<CategoryOption, Int>>) {
        list.orEmpty().forEach {
            out += it to depth
            flatten(it.children, depth + 1, out)
        }
    }

    private fun fill() {
        rows.removeAllViews()
        if (title.isNotEmpty()) rows.addView(row(title, Color.BLACK) {})
        val all = mutableListOf<Pair<CategoryOption, Int>>().also { flatten(options, 0, it) }
        all.forEach { (option, depth) ->
            rows.addView(row("  ".repeat(depth) + option.label, if (option.isSelect) Color.parseColor("#1e88e5") else Color.DKGRAY) {
                option.isSelect = !option.isSelect
                fill()
            })
        }
        rows.addView(row("确定", Color.parseColor("#1e88e5")) {
            val selected = ArrayList(all.map { it.first }.filter { it.isSelect })
            selectListener?.onSelected(selected)
            confirmListener?.onConfirm(selected)
            dismiss()
        })
    }

    private fun row(text: String, color: Int, click: () -> Unit) = TextView(context).apply {
        this.text = text
        setPadding(32, 24, 32, 24)
        setTextColor(color)
        setOnClickListener { click() }
    }
}
