/*
 * Binds each revenue overview row to a data-binding layout and decides how its rank is shown. For
 * a top value of "1", "2" or "3", an image view shows the matching rank icon. Any other value is
 * written into a text view instead.
 */
package app.adapter3

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import app.databinding.CustomItemBaseBinding
import app.res.ColorRes2
import app.res.LayoutIds
import com.ch999.soldalin.base.bean.DoorProfits
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 * 收益总览
 *
 */
class DoorProfitsAdapter2(data: MutableList<DoorProfits.Custom.Item>) :
    BaseQuickAdapter<DoorProfits.Custom.Item, BaseViewHolder>(LayoutIds.item_door_profits_custom, data) {

    override fun convert(helper: BaseViewHolder, item: DoorProfits.Custom.Item) {
        // The binding is looked up on the reused item view on every bind. If the view has no
        // binding, the safe calls skip every later step.
        val binding = DataBindingUtil.bind<CustomItemBaseBinding>(helper.itemView)
        binding?.item = item
        // Both views get their visibility set in each branch, so a recycled row never keeps the
        // other branch's state.
        if (item.top == "1" || item.top == "2" || item.top == "3") {
            binding?.imageView?.visibility = View.VISIBLE
            binding?.textView?.visibility = View.GONE

            // This `when` needs no else, because only the three listed values reach it.
            when(item.top){
                "1" -> binding?.imageView?.setImageResource(ColorRes2.ic_rank_first)
                "2" -> binding?.imageView?.setImageResource(ColorRes2.ic_rank_second)
                "3" -> binding?.imageView?.setImageResource(ColorRes2.ic_rank_third)
            }


        } else {
            // For example, a top of "7" hides the icon and shows "7" as text.
            binding?.imageView?.visibility = View.GONE
            binding?.textView?.visibility = View.VISIBLE
            binding?.textView?.text = item.top
        }

    }
}
