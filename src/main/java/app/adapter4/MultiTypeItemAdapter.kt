/*
 * A multi-type tree-node adapter. Rows whose isTwoLevel is true get view type 1 and take two spans
 * in a grid. Other rows get type 0, and only those rows get an item click handler. Listener slots
 * come from a private ListenerRegistry through delegation. After each view holder is created and
 * bound, the registry's config hooks run.
 */
package app.adapter4

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

open class MultiTypeItemAdapter<T : TreeNode<T>> private constructor(
    private val registry: ListenerRegistry<T>
) : BaseProviderMultiAdapter<T>(),
    ItemListenerHost<T> by registry,
    SelectableBinder<T> {

    /**
     * Each instance builds its own registry, which also backs the config property below.
     */
    constructor() : this(ListenerRegistry())

    init {
        addItemProvider(SimpleTextDelegate<T>())
        addItemProvider(SimpleListAdapter<T>())
    }

    val config: TreeSelectConfig2?
        get() = registry.getConfig()

    override fun getItemType(data: List<T>, position: Int): Int {
        val item = data[position]
        return if (item.isTwoLevel) 1 else 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        RecyclerPadding.applyEndPadding(recyclerView)

        // Span sizes change only under a GridLayoutManager; other layout managers get the end
        // padding and nothing more.
        val lm = recyclerView.layoutManager as? GridLayoutManager ?: return
        // 二级项占满两列
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = getItem(position)
                // A missing item falls back to a single span.
                return if (item?.isTwoLevel == true) 2 else 1
            }
        }

    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)

        // This runs after the base setup, so the hook sees a fully created holder. With no config
        // set, nothing extra happens.
        config?.onViewHolderCreated
            ?.invoke(this, viewHolder)

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        config?.onBindViewHolder?.invoke(this, holder, position)
    }

    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        super.bindViewClickListener(viewHolder, viewType)
        if(viewType==0){
            bindItemClick(this,viewHolder)
        }

    }

    companion object
}
