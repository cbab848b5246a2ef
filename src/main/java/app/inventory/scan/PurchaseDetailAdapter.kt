/*
 * Lists purchase lines with their scan progress and purchase price, and lets the user check one
 * unfinished line by tapping it. The checked state is stored in each item's isDialogChecked flag,
 * and bindItem turns it into the checked or unchecked icon.
 */
package app.inventory.scan

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.LinearImageTextBinding
import app.multitype.ViewBindingAdapter
import app.util5.getInt
import app.viewholder.BindingViewHolder
import com.soldalin.inventory.bean.PurchasingDetailsBean
import res.AppImages

class PurchaseDetailAdapter: ViewBindingAdapter<LinearImageTextBinding, PurchasingDetailsBean.ListBean>(){
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LinearImageTextBinding {
        return LinearImageTextBinding.inflate(inflater, parent, false)
    }

    override fun onViewHolderCreated(holder: BindingViewHolder<LinearImageTextBinding>) {
        super.onViewHolderCreated(holder)
        holder.binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            val item = getItem(position)
            // Tapping the line that is already checked, or a finished line, changes nothing.
            if (item == null || item.isDialogChecked || item.isScanFinish) return@setOnClickListener

            // only one item can be checked at a time: uncheck the previous one
            val checkedPos = data.indexOfFirst { it.isDialogChecked }
            if (checkedPos != -1) {
                getItem(checkedPos)?.isDialogChecked = false
                notifyItemChanged(checkedPos)
            }

            item.isDialogChecked = true
            notifyItemChanged(position)
        }
    }

    override fun bindItem(
        binding: LinearImageTextBinding,
        item: PurchasingDetailsBean.ListBean
    ) {
        // This shows scanCount over number as converted by getInt. Finished lines are drawn at
        // half opacity, and a null inPrice leaves the price blank.
        binding.title.text = "已扫描：${item.scanCount}/${item.number.getInt()}"
        binding.subtitle.text = "采购价:${item.inPrice?:""}"
        binding.root.alpha = if(item.isScanFinish) 0.5f else 1f
        binding.icon.setImageResource(if(item.isDialogChecked) AppImages.iconChecked else AppImages.iconUnchecked)
    }
}
