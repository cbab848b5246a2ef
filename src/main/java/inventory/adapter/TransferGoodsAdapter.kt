/*
 * Binds transfer-order goods rows through data binding: each row gets the goods item, an editable
 * flag, a visibility flag and a click handler. Editing is allowed only when the adapter permits it
 * and the goods are not mobile. The row's input field starts watching keyboard height when it
 * gains focus and stops when it loses it. One KeyboardHeightObserver is shared by all rows.
 */
package inventory.adapter

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding4.TransferOrderDetailBaseBinding
import app.image.KeyboardHeightObserver
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.TransferOrderDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter

class TransferGoodsAdapter(
    private val activity: Activity,
    private val allowEdit: Boolean,
    private val listener: GoodsListener?,
    listData: MutableList<TransferOrderDetailBean.Goods>
) : BaseQuickAdapter<TransferOrderDetailBean.Goods, BaseViewHolder>(
    app.res.LayoutIds.ITEM_GOODS, 
    listData
) {
    /**
     * A single observer is shared by every row, so focus moving between rows pairs one unwatch
     * with the next watch on the same activity.
     */
    private val dialogHelper = KeyboardHeightObserver()

    var editing: Boolean = false
    inner class GoodsClickHandler : Any(){
        fun onPrimaryClick(v: View, good: TransferOrderDetailBean.Goods) {
            if (listener == null)
                return

        }

        fun onSecondaryClick(v: View, good: TransferOrderDetailBean.Goods) {
            if (listener == null)
                return
        }
    }

    interface GoodsListener
    override fun convert(
        holder: BaseViewHolder,
        item: TransferOrderDetailBean.Goods
    ) {
        val binding = DataBindingUtil.bind<TransferOrderDetailBaseBinding>(holder.itemView)
        binding?.setGoods(item)
        // Mobile goods are never editable, even when allowEdit is true.
        binding?.setEditable(allowEdit&&!item.isMobile)
        // Mobile goods check serialId and others check barCode. Example: a non-mobile item with
        // barCode "" is bound with visible false.
        binding?.setVisible(
            if (item.isMobile) item.serialId.value.length > 0
            else item.barCode.value.length > 0)
        binding?.setCallback(GoodsClickHandler())
        // The listener is set again on every bind, replacing the one a recycled row's input held.
        binding?.inputText?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus) {
                    // toIntOrNull yields null on empty or non-numeric input text.
                    val old =
                        binding?.inputText?.text.toString().toIntOrNull()
                    // The callback ignores both of its arguments.
                    dialogHelper.watch(activity) { _, _ -> }
                } else {
                    dialogHelper.unwatch(activity)
                }
            }
    }
}
