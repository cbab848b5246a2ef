/*
 * Multi-select listener for area pickers that reports a whole-tree selection through onCleared
 * instead of passing every item to setSelectedList.
 */
package app.areaselect

import tree.selection.MultiSelectListener
import ui.treeselect.TreeSelectResult

interface AreaSelectCallback<T> : MultiSelectListener<T> {


    /**
     * 选择结果为 isAllDataTree 时回调，代替 setSelectedList
     */
    fun onCleared()


    /**
     * 根据数据分发结果
     *
     * @param selected 根据TreeSelectResult进行回调
     */
    override fun accept(selected: TreeSelectResult<T>) {
        if (selected.isAllDataTree()) {
            onCleared()
        } else
            setSelectedList(selected.getSelectedItems())
    }

}
