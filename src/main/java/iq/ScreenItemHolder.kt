package iq

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import com.soldalin.menu.bean.StatementScreenData
import com.soldalin.menu.bean.StatementScreenTreeData

/**
 * The dropdown of one filter in the row above the report table. A single-choice filter selects
 * the tapped option and submits at once; a multi-choice filter toggles options and submits on
 * "确定"; a tree filter toggles a node with all nodes under it (selectAll) and submits on "确定".
 * Closing the dropdown any other way reports a change without a submit.
 */
class ScreenItemHolder(
    private val activity: Activity,
    private val type: Int,
    private val data: StatementScreenData,
    private val listener: OnStateChangeListener,
) {

    interface OnStateChangeListener {
        fun onChanged(submit: Boolean)
    }

    private var maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private var popup: PopupWindow? = null
    private var submitted = false

    /** The dropdown is no taller than the space under the filter row; in landscape half of it. */
    fun setMaxHeight(height: Int, landscape: Boolean) {
        maxHeight = if (landscape) height / 2 else height
        popup?.height = maxHeight
    }

    /** Opens the dropdown under the anchor, or closes it when it is open. */
    fun showPopup(anchor: View) {
        popup?.takeIf { it.isShowing }?.let {
            it.dismiss()
            return
        }
        submitted = false
        val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        fill(rows)
        val window = PopupWindow(ScrollView(activity).apply {
            setBackgroundColor(Color.WHITE)
            addView(rows)
        }, ViewGroup.LayoutParams.MATCH_PARENT, maxHeight, true)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        window.setOnDismissListener { if (!submitted) listener.onChanged(false) }
        popup = window
        window.showAsDropDown(anchor)
    }

    private fun fill(rows: LinearLayout) {
        rows.removeAllViews()
        when (type) {
            SINGLE -> data.list.orEmpty().forEach { child ->
                rows.addView(row(child.name, child.selected) {
                    data.list?.forEach { it.selected = it === child }
                    submit()
                })
            }
            MULTI -> {
                data.list.orEmpty().forEach { child ->
                    rows.addView(row(child.name, child.selected) {
                        child.selected = !child.selected
                        fill(rows)
                    })
                }
                rows.addView(row("确定", false) { submit() })
            }
            else -> {
                data.tree.forEach { node -> addNode(rows, node, 0) }
                rows.addView(row("确定", false) { submit() })
            }
        }
    }

    private fun addNode(rows: LinearLayout, node: StatementScreenTreeData, depth: Int) {
        rows.addView(row("  ".repeat(depth) + node.title.orEmpty(), node.selectAll) {
            selectAll(node, !node.selectAll)
            fill(rows)
        })
        node.tree.forEach { addNode(rows, it, depth + 1) }
    }

    private fun selectAll(node: StatementScreenTreeData, selected: Boolean) {
        node.selectAll = selected
        node.tree.forEach { selectAll(it, selected) }
    }

    private fun submit() {
        submitted = true
        popup?.dismiss()
        listener.onChanged(true)
    }

    private fun row(text: String, selected: Boolean, click: () -> Unit) = TextView(activity).apply {
        this.text = text
        setPadding(32, 24, 32, 24)
        setTextColor(Color.parseColor(if (selected) "#1e88e5" else "#333333"))
        setOnClickListener { click() }
    }

    companion object {
        private const val SINGLE = 1
        private const val MULTI = 2
        private const val TREE = 3

        fun single() = SINGLE
        fun multi() = MULTI
        fun tree() = TREE
    }
}
