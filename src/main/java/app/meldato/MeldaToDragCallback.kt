/*
 * An ItemTouchHelper, built on an inline callback, lets the user reorder the MeldaToAdapter's rows
 * by dragging them vertically. getMovementFlags decides for each row whether a drag may start.
 * onMove then swaps entries in the adapter's data list as the row passes others. clearView calls
 * onClearView after the drag ends, so the caller can act on the final order.
 */
package app.meldato

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soldalin.home.floorsettting.model.data.HomeMeldaToItemData
import home.meldato.adapter.MeldaToAdapter
import java.util.Collections

/**
 * 楼层设置列表的拖拽排序：只有可拖拽且分类相同的条目之间才能交换位置
 */
class MeldaToDragCallback(
    val adapter: MeldaToAdapter,
    val onClearView: () -> Unit,
) : ItemTouchHelper(object : ItemTouchHelper.Callback() {
    // 每次都从适配器取当前数据
    private val items: List<MultiItemEntity>
        get() = adapter.data

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        // A position with no item, such as -1, gives null, so that row cannot be dragged.
        val draggable = viewHolder.bindingAdapterPosition.let { position ->
            return@let items.getOrNull(position).let { it is HomeMeldaToItemData && it.isDraggable() }
        }
        // 可拖拽的条目只能上下移动
        val dragFlags = when {
            draggable -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
            else -> 0
        }
        // The swipe flags are 0, so onSwiped is never reached.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: ViewHolder,
        target: ViewHolder
    ): Boolean {
        val sourcePosition = source.bindingAdapterPosition
        val targetPosition = target.bindingAdapterPosition
        val sourceItem = items.getOrNull(sourcePosition)
        val targetItem = items.getOrNull(targetPosition)
        // A header, or a row from another category, makes this false, so the dragged row stays
        // within its own group.
        val movable = sourceItem is HomeMeldaToItemData && sourceItem.isDraggable() &&
            targetItem is HomeMeldaToItemData && targetItem.isDraggable() &&
            sourceItem.category == targetItem.category

        if (movable) {
            // The swap changes adapter.data itself, and notifyItemMoved animates that same move.
            Collections.swap(items, source.bindingAdapterPosition, target.bindingAdapterPosition)
            adapter.notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
        }
        return movable
    }

    override fun onSwiped(viewHolder: ViewHolder, i: Int) {
        // 不支持滑动
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        // The super call resets the dragged view before the caller is notified.
        super.clearView(recyclerView, viewHolder)
        onClearView.invoke()
    }
})
