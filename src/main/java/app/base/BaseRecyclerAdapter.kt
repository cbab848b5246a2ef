package app.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter whose rows, when their layout has a data binding, are bound as they are created, so
 * convert reads the row's binding with DataBindingUtil.getBinding; rows without one stay plain views.
 */
abstract class BaseRecyclerAdapter<T, VH : BaseViewHolder>(layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {

    override fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        if ((viewHolder.itemView.tag as? String)?.startsWith("layout/") == true) {
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }
    }
}
