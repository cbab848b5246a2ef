/*
 * Renders reception content cards in a binding-based multi-type list. bindItem sets the background
 * and fills the grid, and convertBinding then spaces the cards: 10dp on top for each card and 20dp
 * below only the final one.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ServiceGridBinding
import app.multitype.ViewBindingAdapter
import app.android.util.DensityUtils
import app.viewholder.BindingViewHolder
import home.res.ColorRes
import com.soldalin.home.bean.HomeReceptionContentData
import home.adapters.bindContent

class ReceptionContentAdapter : ViewBindingAdapter<ServiceGridBinding, HomeReceptionContentData>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ServiceGridBinding {
        return ServiceGridBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: ServiceGridBinding,
        item: HomeReceptionContentData
    ) {
        binding.root.setBackgroundResource(ColorRes.bg_reception_content)
        bindContent(binding, item)
    }

    override fun convertBinding(holder: BindingViewHolder<ServiceGridBinding>, item: HomeReceptionContentData) {
        super.convertBinding(holder, item)
        // For example, with 5 items only bindingAdapterPosition 4 counts as the last one.
        val isLastItem = holder.bindingAdapterPosition == itemCount - 1
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.let { lp ->
            holder.itemView.setPadding(
                DensityUtils.dp(10),
                DensityUtils.dp(8),
                DensityUtils.dp(10),
                DensityUtils.dp(8)
            )
            lp.topMargin = DensityUtils.dp(10)
            // Only the last item gets extra space at the bottom
            if (isLastItem) {
                lp.bottomMargin = DensityUtils.dp(20)
            } else {
                lp.bottomMargin = 0
            }
            // Assigning the params back makes the view pick up the changed margins.
            holder.itemView.layoutParams = lp
        }
    }
}
