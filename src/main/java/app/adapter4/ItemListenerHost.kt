package app.adapter4

import callback.ItemCallback
import tree.selection.TreeSelectConfig2

/**
 * Listener access for adapters. There is no config getter here, only a setter.
 */
interface ItemListenerHost<T> {
    fun getItemClickListener(): ItemCallback<T>?
    fun setCheckListener(listener: ItemCallback<T>?)
    fun setItemClickListener(listener: ItemCallback<T>?)
    fun getCheckListener(): ItemCallback<T>?
    fun setConfig(config: TreeSelectConfig2?)
    fun getSelectAllListener(): ItemCallback<T>?
    fun setSelectAllListener(value: ItemCallback<T>?)
    fun setExpandListener(listener: ItemCallback<T>?)
    fun getExpandListener(): ItemCallback<T>?
}
