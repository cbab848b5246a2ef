/*
 * Sets up a horizontal RecyclerView of work-clock items. It picks one of two adapters based on
 * singleColumn and sizes items from the view's current width and the item count. Call bindAdapter
 * after the view has been laid out. Clicks go to whatever listener setItemClickListener last
 * stored.
 */
package app.upload2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.WorkClockAdapter
import app.adapter3.WorkClockAdapter2
import ui.widget.SpaceItemDecoration
import app.recycler.clearAllItemDecorations
import app.android.util.DensityUtils
import com.ch999.soldalin.base.bean.WorkClockData

/**
 * 工作动态，根据singleColumn使用两种item布局
 * 对外接口：初始化后，根据数据集合设置adapter
 */
class WorkClockRecyclerBinder(
        val context: Context,
        val singleColumn: Boolean,
        val recyclerView: RecyclerView,
        val clocks: List<WorkClockData>?,
        val clickListener: ((WorkClockData) -> Unit)? = null
) {

    private var onItemClickListener: ((WorkClockData) -> Unit)? = null

    private val gapSmall = DensityUtils.dp2px(13)

    private val gapTiny = DensityUtils.dp2px(10)
    private val gapWide = DensityUtils.dp2px(32)

    /**
     * A null list counts as zero items, so it is treated as having few items.
     */
    private fun hasFewItems(): Boolean {
        return (clocks?.size ?: 0) < 3
    }
    /**
     * 每个item的宽度
     */
    private fun computeItemWidth(): Int {
        // The width is 0 before layout, which would make every item width 0 or negative. For
        // example, with a width of 1000px, gapWide=96 and gapTiny=30, three or more two-column
        // items get (1000-96-60)/2=422.
        val rvWidth = recyclerView.width
        return if (hasFewItems()) {
            if (singleColumn) {
                // 少于3个item，每个item占一半宽度
                rvWidth / 2
            } else {
                // 少于3个item，扣除13dp间距后平分
                (rvWidth - gapSmall) / 2
            }
        } else {
            if (singleColumn) {
                // 3个及以上item，扣除32dp边距后平分
                (rvWidth - gapWide) / 2
            } else {
                // 3个及以上item，扣除32dp边距和两个10dp间距后平分
                (rvWidth - gapWide - gapTiny * 2) / 2
            }
        }
    }

    /**
     * 设置adapter
     */
    fun bindAdapter() {
        val data = clocks
        // With no data the RecyclerView is left untouched, so any previous adapter stays in place.
        if (data.isNullOrEmpty()) {
            return
        }

        val adapter = if (singleColumn) {
            WorkClockAdapter2(data, computeItemWidth(), hasFewItems(), clickListener)
        } else {
            WorkClockAdapter(data, computeItemWidth(), hasFewItems(), clickListener)
        }
        recyclerView.layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
        )
        // In two-column mode, old decorations are cleared first so that repeated binds do not
        // stack spacing. Single-column mode neither clears nor adds decorations.
        if (!singleColumn) {
            recyclerView.clearAllItemDecorations()
            recyclerView.addItemDecoration(
                    SpaceItemDecoration(
                            if (hasFewItems())
                                gapSmall
                            else
                                gapTiny
                    )
            )
        }
        recyclerView.adapter = adapter
        // onItemClickListener is read at click time, so a listener set before or after binding
        // both work. The constructor's clickListener goes to the adapter separately.
        adapter.setOnItemClickListener { _, _, position ->
            data[position].let { clock ->
                onItemClickListener?.invoke(clock)
            }
        }
    }

    fun setItemClickListener(listener: ((WorkClockData) -> Unit)?) {
        onItemClickListener = listener
    }
}
