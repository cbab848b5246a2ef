/*
 * Builds the config with createState on the first getState call and returns that same instance on
 * every later call.
 */
package treeselect

import tree.selection.TreeSelectConfig2

abstract class LazyStateProvider : StateProvider {

    // 实现为lazy形式
    private val lazyState = lazy { createState() }

    // 实现Data Source接口的功能
    override fun getState(): TreeSelectConfig2 = lazyState.value

    // 由子类实现
    abstract fun createState(): TreeSelectConfig2
}
