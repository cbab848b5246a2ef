/*
 * Adapter for a scrolling list of months. Each row is a DatePickerMonthView whose inner day list
 * shares one view pool, so day cells leaving one month can be reused in another.
 */
package view.datepicker.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog4.DismissListener
import com.ch999.lib.view.datepicker.view.DatePickerMonthView
import datepicker.DatePickerMonthData
import datepicker.DatePickerParams

open class MonthAdapter(
    val params: DatePickerParams,
    data: List<DatePickerMonthData>,
    private val onSelectionChangedListener: DismissListener
) : BaseItemAdapter<DatePickerMonthData>(data) {

    /**
     * Created once per adapter, so every month row with a day list draws from this same pool.
     */
    private val sharedPool = RecyclerView.RecycledViewPool().apply {
        // 首次初始化时把所有可能的 VH 缓存池的最大数设置好（防止中途丢弃）
        // 这里假设你的里层只有一种 VH；若有多种可多次 setMaxRecycledViews(type, count)
        setMaxRecycledViews(0, 37) // 里层日期项的缓存上限
    }


    override fun createSelfView(parent: ViewGroup): View {
        val monthView = createMonthView(parent)
        // Rows span the full width and take the height of their content.
        monthView.selfView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 给里层 RecyclerView 也注入同一个池
        monthView.daysRecyclerView?.setRecycledViewPool(sharedPool)

        return monthView.selfView
    }

    open fun createMonthView(parent: ViewGroup): MonthItemView {
        val context = parent.context
        val view = DatePickerMonthView(context)

        return view
    }

    override fun bindItemView(holder: PickerViewHolder, item: DatePickerMonthData) {
        val itemView = holder.itemView
        if (itemView is MonthItemView) {
            // Assigned before bind so the month view already has the listener while binding.
            itemView.onSelectionChangedListener = onSelectionChangedListener
            itemView.bind(params, item)
        }
    }
}
