/*
 * Base RecyclerView adapter for the date picker. It holds the item list and forwards
 * createItemView and bindItem to two abstract hooks, createSelfView and bindItemView, which ignore
 * view type and position.
 */
package view.datepicker.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 日期选择器列表Adapter基类
 */
abstract class BaseItemAdapter<T>(
    data: List<T>? = null
) : RecyclerView.Adapter<PickerViewHolder>() {
    /**
     * 列表
     */
    private var list: MutableList<T> = when (data) {
        is MutableList -> {
            // A list that is mutable at runtime is kept, not copied, so setList clears and refills
            // the caller's list too.
            data
        }
        null -> {
            mutableListOf()
        }
        else -> {
            data.toMutableList()
        }
    }

    abstract fun bindItemView(holder: PickerViewHolder, item: T)

    open fun bindItem(holder: PickerViewHolder, position: Int, item: T) {
        bindItemView(holder, item)
    }

    override fun onBindViewHolder(
        holder: PickerViewHolder,
        position: Int
    ) {
        // Positions past the end of the list bind nothing.
        list.getOrNull(position)?.let {
            bindItem(holder, position, it)
        }
    }

    abstract fun createSelfView(parent: ViewGroup): View

    open fun createItemView(parent: ViewGroup, viewType: Int): View {
        return createSelfView(parent)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PickerViewHolder {
        return PickerViewHolder(createItemView(parent, viewType))
    }

    override fun getItemCount(): Int = list.size

    fun setList(collection: Collection<T>?) {
        list.clear()
        if (!collection.isNullOrEmpty()) {
            list.addAll(collection)
        }

        // Full refresh, also when the new collection is null or empty.
        notifyDataSetChanged()
    }
}
