/*
 * Ready-made list setup for a bottom sheet of BottomSheetItem rows: a vertical list, an adapter
 * that inflates the simple item layout, and a click listener that only runs the clicked item's own
 * onItemClick. Each row shows its title and hides its divider when isLast is true, a flag that
 * PositionAware.markFirstAndLast can set across the whole list.
 */
package app.bottomsheet

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.OnItemWithDataClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dialog2.R
import com.chad.library.adapter.base.BaseQuickAdapter

class SimpleBottomSheetParams : RecyclerViewParams<BottomSheetItem> {

    override val dismissOnClick: Boolean = false
    override val onItemClick: OnItemWithDataClickListener<BottomSheetItem>? =
        OnItemWithDataClickListener { item, _ ->
            item.onItemClick()
        }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun createAdapter(): BaseQuickAdapter<BottomSheetItem, *> {
        return SimpleItemAdapter(R.layout.item_simple_bottom_sheet)
    }

    class SimpleItemAdapter(
        layoutResId: Int
    ) : BaseQuickAdapter<BottomSheetItem, BaseViewHolder>(layoutResId) {

        override fun convert(holder: BaseViewHolder, item: BottomSheetItem) {
            // getViewOrNull lets a layout without the title or divider view still bind without
            // error.
            val titleView: TextView? = holder.getViewOrNull(R.id.tv_title)
            val dividerView: View? = holder.getViewOrNull(R.id.divider)

            titleView?.text = item.title
            dividerView?.visibility = if (item.isLast) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
