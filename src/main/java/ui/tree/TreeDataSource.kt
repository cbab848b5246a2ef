package ui.tree

/**
 * Source of tree data that can be refreshed.
 */
interface TreeDataSource<T> {
    /**
     * 获取当前数据
     * Returns the current list of tree nodes.
     */
    fun getData(): MutableList<T>

    /**
     * 刷新数据
     * Called when the data source needs to be refreshed.
     */
    fun refresh()
}
