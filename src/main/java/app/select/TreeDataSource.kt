package app.select

/**
 * Base contract; items holds the selected entries, and getItemCount defaults to its size.
 */
interface TreeDataSource<T> {

    /**
     * 用户选中的 [T] 数据项集合
     */
    val items: MutableList<T>

    /**
     * 刷新数据集合，触发对应数据集合管理的可视化数据的状态更新。
     */
    fun refresh()

    /**
     * 删除选中数据项。
     * @param item 选中数据项
     */
    fun removeItem(item: T)

    /**
     * 获取数据集合的大小。
     * @return 数据集合的大小
     */
    fun getItemCount(): Int = items.size
}
