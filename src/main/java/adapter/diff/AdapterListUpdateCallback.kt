/*
 * Turns position-based change reports into RecyclerView notifications on a BaseQuickAdapter,
 * adding headerLayoutCount to every position so that data indexes land after the header rows.
 */
package adapter.diff

import androidx.recyclerview.widget.n_2
import np.BaseQuickAdapter

/**
 * @param [adapter] 必须原样传递 [AsyncDiffer] 的 adapter
 */
class AdapterListUpdateCallback(
    private val adapter: BaseQuickAdapter<*, *>
) : n_2 {

    /**
     * Example: with one header, inserting 3 items at position 0 notifies adapter positions 1 to 3.
     */
    override fun a(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position + adapter.headerLayoutCount, count)
    }

    override fun b(position: Int, count: Int) {
        if (adapter.mLoadMoreModule?.m() == true) {
            // 加载更多视图一直附着在 RecyclerView 一个运行时的样式， 这里更新时需要连 数量为 0的时候的加载更多视图一起移除
            // 不加这个代码， 刷新后始终存在加载更多
            if (adapter.itemCount == 0) {
                // count + 1 also removes the row that follows the data. For example, if 2 items
                // are removed and itemCount is now 0, 3 positions are notified.
                adapter.notifyItemRangeRemoved(
                    position + adapter.headerLayoutCount,
                    count + 1
                )
                return
            }
        }
        adapter.notifyItemRangeRemoved(position + adapter.headerLayoutCount, count)
    }

    override fun c(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position + adapter.headerLayoutCount, count, payload)
    }

    override fun d(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(
            fromPosition + adapter.headerLayoutCount,
            toPosition + adapter.headerLayoutCount
        )
    }

}
