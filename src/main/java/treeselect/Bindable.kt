package treeselect

/**
 * 定义所有数据的更新逻辑
 */
interface Bindable<T> {
    // 初始化视图配置的，比如：标题，颜色图标等
    fun bind()
}
