/*
 * Lists filter parameters. Each row binds a TransferFilterBinding and holds a nested quick adapter
 * of that parameter's items. replaceParameters loads the outer list, and onBindViewHolder builds
 * the inner adapter for each row. Clicking an item runs toggleItemSelection, which keeps at most
 * one item selected per parameter by changing the selected flags on the parameter's own items
 * before it refreshes the inner list.
 */
package inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding4.FilterItemBaseBinding
import app.binding4.TransferFilterBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.TransferFilterBean
import com.chad.library.adapter.base.BaseQuickAdapter

class TransferFilterAdapter(private val mContext: Context) :
    RecyclerView.Adapter<TransferFilterAdapter.ParameterViewHolder>() {
    /**
     * Owned by the adapter and changed only through replaceParameters, which copies the given
     * items in.
     */
    private var parameters: MutableList<TransferFilterBean.Parameter> =  ArrayList()

    /**
     * Binds each item view through data binding. ItemClickHandler is set as the binding's
     * listener.
     */
    class ParameterItemAdapter(
        layoutResId: Int,
        data: MutableList<TransferFilterBean.Parameter.Item>
    ) :
        BaseQuickAdapter<TransferFilterBean.Parameter.Item, BaseViewHolder>(layoutResId, data){

        class ItemClickHandler

        /**
         * 设置 TextView 背景（选中 / 默认）
         */
        companion object {

            @JvmStatic
            fun setTagBackground(view: TextView, selected: Boolean) {
                applyBackground(view, selected)
            }

            /**
             * 应用背景颜色
             */
            @JvmStatic
            private fun applyBackground(tv: TextView, selected: Boolean) {
                // Selected tags get TAG_SELECTED and all others get TAG_NORMAL.
                val resId: Int = if (selected) {
                    app.res.AppDrawables.TAG_SELECTED
                } else {
                    app.res.AppDrawables.TAG_NORMAL
                }
                tv.setBackgroundResource(resId)
            }
        }

        override fun convert(
            holder: BaseViewHolder,
            itemBean: TransferFilterBean.Parameter.Item
        ) {
            // bind returns null when the view was not inflated from a data-binding layout, so both
            // setters are skipped.
            val itemBinding = DataBindingUtil.bind<FilterItemBaseBinding>(holder.itemView)
            itemBinding?.setItem(itemBean)
            itemBinding?.setListener(ItemClickHandler())
        }
    }

    class ParameterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is null when the parameter row layout is not a data-binding layout.
         * onBindViewHolder then binds nothing.
         */
        val mBinding: TransferFilterBinding? = DataBindingUtil.bind(itemView)
    }

    /**
     * Single choice with deselect: clicking an unselected item selects only it, and clicking the
     * selected one clears all. Example: with [A✓, B, C], tapping B gives [A, B✓, C], and tapping B
     * again clears every flag.
     */
    private fun toggleItemSelection(parameter: TransferFilterBean.Parameter, adapter: ParameterItemAdapter, quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!parameter.items[position].selected) {
            for (i in parameter.items.indices) {
                val item: TransferFilterBean.Parameter.Item = parameter.items[i]
                item.selected = i == position
            }
        } else {
            for (i in 0..<parameter.items.size) {
                parameter.items[i].selected =  false
            }
        }
        // The inner adapter was given a copy of the list, so pushing parameter.items back is how
        // it sees the new flags.
        adapter.setList(parameter.items);
    }

    override fun onBindViewHolder(
        holder: ParameterViewHolder, position: Int) {
        holder.mBinding?.let { binding ->
            val parameter: TransferFilterBean.Parameter = parameters[position]
            // The inner adapter is rebuilt on every bind from a copy of the item list. The item
            // objects themselves are shared with the parameter.
            val adapter = ParameterItemAdapter(app.res.LayoutIds.ITEM_PARAMETER_ITEM, parameter.items.toMutableList())
            // The lambda's position is the tapped item's index within the inner list, not the
            // outer row's index.
            adapter.setOnItemClickListener { quickAdapter, view, position ->
                toggleItemSelection(parameter, adapter, quickAdapter, view, position)
            }
            binding.listView?.adapter = adapter
            binding.parameter = parameter
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParameterViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(app.res.LayoutIds.ITEM_PARAMETER, parent, false)
        return ParameterViewHolder(itemView)
    }
    override fun getItemCount(): Int {
        return parameters.size
    }
    fun replaceParameters(parameters: List<TransferFilterBean.Parameter>) {
        this.parameters.clear()
        this.parameters.addAll(parameters)
        // A full refresh follows, because the whole list is replaced.
        notifyDataSetChanged()
    }
}
