/*
 * Declares getter and setter pairs for four per-item listener slots (item click, check, select-all
 * and expand), plus a config setter, so the adapters can delegate all of them to one holder.
 */
package app.adapter4

import app.listener.ItemListener
import tree.selection.TreeSelectConfig2

interface ItemListenerHost<T> {
    fun getItemClickListener(): ItemListener<T>?
    fun setCheckListener(listener: ItemListener<T>?)
    fun setItemClickListener(listener: ItemListener<T>?)
    fun getCheckListener(): ItemListener<T>?
    fun setConfig(config: TreeSelectConfig2?)
    fun getSelectAllListener(): ItemListener<T>?
    fun setSelectAllListener(value: ItemListener<T>?)
    fun setExpandListener(listener: ItemListener<T>?)
    fun getExpandListener(): ItemListener<T>?
}
