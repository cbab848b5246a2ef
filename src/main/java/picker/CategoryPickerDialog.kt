package picker

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.android.util.DensityUtils
import com.ch999.soldalin.base.bean.CategoryOptionData

/**
 * Category tree picker: one check box per node, indented by depth. Checking a node checks its
 * whole branch; confirm hands on the selected leaves (nodes without children).
 */
class CategoryPickerDialog(
    context: Context,
    title: String,
    private val list: List<CategoryOptionData>
) : Dialog(context) {
    private var onSelect: (() -> Unit)? = null
    private var onConfirm: ((List<CategoryOptionData>) -> Unit)? = null
    private val rows = LinkedHashMap<CategoryOptionData, CheckBox>()

    init {
        setTitle(title)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(context).apply { text = title })
        list.forEach { addRows(content, it, 0) }
        content.addView(Button(context).apply {
            text = "确定"
            setOnClickListener { confirm() }
        })
        setContentView(ScrollView(context).apply { addView(content) })
    }

    private fun addRows(content: LinearLayout, node: CategoryOptionData, depth: Int) {
        val box = CheckBox(context).apply {
            text = node.name
            isChecked = node.selected
            setPadding(DensityUtils.dp(16 * depth), 0, 0, 0)
            setOnClickListener { select(node, isChecked) }
        }
        rows[node] = box
        content.addView(box)
        node.children?.forEach { addRows(content, it, depth + 1) }
    }

    private fun select(node: CategoryOptionData, checked: Boolean) {
        node.selected = checked
        rows[node]?.isChecked = checked
        node.children?.forEach { select(it, checked) }
    }

    private fun leaves(node: CategoryOptionData): List<CategoryOptionData> =
        if (node.children.isNullOrEmpty()) listOfNotNull(node.takeIf { it.selected })
        else node.children.flatMap { leaves(it) }

    fun confirm() {
        onSelect?.invoke()
        onConfirm?.invoke(list.flatMap { leaves(it) })
        dismiss()
    }

    fun setOnSelectListener(listener: () -> Unit) {
        onSelect = listener
    }

    fun setOnConfirmListener(listener: (List<CategoryOptionData>) -> Unit) {
        onConfirm = listener
    }
}
