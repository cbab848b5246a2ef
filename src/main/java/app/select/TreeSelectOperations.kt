package app.select

import tree.selection.TreeSelectConfig2

/**
 * Operations shared by the activity and dialog hosts. The Int overload of selectItem takes a
 * position in the option list, not in items. params may be null, so read it with null checks.
 */
interface TreeSelectOperations<T> : TreeDataSource<T> {

    /** 展开所有节点。 */
    fun expandAll()

    /** 折叠所有节点。 */
    fun collapseAll()

    /** 全选所有节点。 */
    fun selectAll()

    /** 判断是否全选。 */
    fun isAllSelected(): Boolean

    /** 点击确定按钮时回调。 */
    fun confirm()

    /** 判断是否显示闭店筛选按钮 */
    fun isClosedStoreVisible(): Boolean

    /** 判断是否显示全选区域 */
    fun isSelectAllArea(): Boolean

    /**
     * 展开到指定级别的所有节点。
     * @param depth 展开的级别
     */
    fun expandToLevel(depth: Int)

    /** 点击取消按钮时调用。 */
    fun cancel()

    /**
     * 选中指定层级的所有节点。
     * @param level 要选中的节点层级
     */
    fun selectToLevel(level: Int)

    /**
     * 往用户选中数据项集合中添加选中数据项。
     * @param item 选中数据项
     */
    fun selectItem(item: T)

    /**
     * 往用户选中数据项集合中添加选中数据项。
     * @param index 选中数据项在选项集合中的位置
     */
    fun selectItem(index: Int)

    /**
     * 往用户选中数据项集合中取消选中数据项
     * @param item 选中数据项
     */
    fun deselectItem(item: T)

    /** 参数配置集合，如布局和资源 */
    val params: TreeSelectConfig2?
}
