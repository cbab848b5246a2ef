package treeselect

import tree.selection.TreeSelectConfig2

/**
 * 定义数据源
 */
interface StateProvider {
    // 配置属性
    fun getState(): TreeSelectConfig2
}
