package app.adapter4

import callback.ItemCallback
import tree.selection.TreeSelectConfig2

/**
 * Plain holder of listeners and config with no synchronisation. Every null value means "not set".
 */
class ListenerRegistry<T> : ItemListenerHost<T> {

    private var itemClickListener: ItemCallback<T>? = null
    private var checkListener: ItemCallback<T>? = null
    private var config: TreeSelectConfig2? = null

    private var selectAllListener: ItemCallback<T>? = null
    private var expandListener: ItemCallback<T>? = null

    override fun getItemClickListener(): ItemCallback<T>? {
        return itemClickListener
    }

    override fun setCheckListener(listener: ItemCallback<T>?) {
        this.checkListener = listener
    }

    override fun setItemClickListener(listener: ItemCallback<T>?) {
        this.itemClickListener = listener
    }

    override fun getCheckListener(): ItemCallback<T>? {
        return checkListener
    }

    /**
     * Not part of ItemListenerHost, so adapters expose config through their own property.
     */
    fun getConfig(): TreeSelectConfig2? {
        return config
    }

    override fun setConfig(config: TreeSelectConfig2?) {
        this.config = config
    }

    override fun setSelectAllListener(value: ItemCallback<T>?) {
        selectAllListener = value
    }

    override fun setExpandListener(listener: ItemCallback<T>?) {
        this.expandListener = listener
    }

    override fun getSelectAllListener(): ItemCallback<T>? {
        return selectAllListener
    }

    override fun getExpandListener(): ItemCallback<T>? {
        return expandListener
    }
}
