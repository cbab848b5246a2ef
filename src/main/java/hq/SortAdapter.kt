package hq

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.soldalin.R
import com.soldalin.menu.bean.GeneralStatementsBean

/**
 * The header row of a report table: each column title, a sort mark on sortable columns (the
 * sorted column shows its direction, the others the neutral mark) and a help mark on columns
 * with a description. Taps on the title, the sort mark and the help mark go to the child click
 * listener.
 */
class SortAdapter(data: MutableList<GeneralStatementsBean>) :
    BaseQuickAdapter<GeneralStatementsBean, BaseViewHolder>(R.layout.item_statement_sort, data) {

    enum class SortType { DEFAULT, DOWN, UP }

    /** The sort of the selected column; DEFAULT when the rows are in the order the server sent. */
    var sortType = SortType.DEFAULT
        private set

    /** The sorted column, -1 when none is. */
    var selectedPosition = -1
        private set

    init {
        addChildClickViewIds(R.id.tvTitle, R.id.ivSort, R.id.ivDescription)
    }

    fun setSortType(type: SortType, position: Int) {
        sortType = type
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun resetSort() {
        sortType = SortType.DEFAULT
        selectedPosition = -1
    }

    override fun convert(holder: BaseViewHolder, item: GeneralStatementsBean) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setTextColor(R.id.tvTitle, Color.parseColor(item.textColor.ifEmpty { "#828282" }))
        holder.itemView.setBackgroundColor(Color.parseColor(item.backgroundColor.ifEmpty { "#fafafa" }))
        val sorted = holder.bindingAdapterPosition == selectedPosition
        holder.setImageResource(
            R.id.ivSort,
            when {
                !sorted || sortType == SortType.DEFAULT -> R.drawable.sort_normal
                sortType == SortType.DOWN -> R.drawable.sort_descending
                else -> R.drawable.sort_ascending
            }
        )
        holder.getView<View>(R.id.ivSort).visibility = if (item.sorting) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.ivDescription).visibility = if (item.description.isBlank()) View.GONE else View.VISIBLE
    }
}
