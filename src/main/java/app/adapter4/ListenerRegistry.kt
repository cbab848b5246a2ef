/*
 * Stores the four listeners and the config that the adapters delegate ItemListenerHost to. Each
 * setter replaces the stored value, and passing null clears it. Each getter returns whatever was
 * last set.
 */
package app.adapter4

import app.listener.ItemListener
import tree.selection.TreeSelectConfig2

class ListenerRegistry<T> : ItemListenerHost<T> {

    /**
     * Every slot starts as null, so click callbacks do nothing until a listener is set.
     */
    private var itemClickListener: ItemListener<T>? = null
    private var checkListener: ItemListener<T>? = null
    private var config: TreeSelectConfig2? = null

    private var selectAllListener: ItemListener<T>? = null
    private var expandListener: ItemListener<T>? = null

    override fun getItemClickListener(): ItemListener<T>? {
        return itemClickListener
    }

    override fun setCheckListener(listener: ItemListener<T>?) {
        this.checkListener = listener
    }

    override fun setItemClickListener(listener: ItemListener<T>?) {
        this.itemClickListener = listener
    }

    override fun getCheckListener(): ItemListener<T>? {
        return checkListener
    }

    /**
     * getConfig is not part of ItemListenerHost, so adapters that hold this registry privately
     * read their config through it rather than through delegation.
     */
    fun getConfig(): TreeSelectConfig2? {
        return config
    }

    override fun setConfig(config: TreeSelectConfig2?) {
        this.config = config
    }

    override fun setSelectAllListener(value: ItemListener<T>?) {
        selectAllListener = value
    }

    override fun setExpandListener(listener: ItemListener<T>?) {
        this.expandListener = listener
    }

    override fun getSelectAllListener(): ItemListener<T>? {
        return selectAllListener
    }

    override fun getExpandListener(): ItemListener<T>? {
        return expandListener
    }
}
