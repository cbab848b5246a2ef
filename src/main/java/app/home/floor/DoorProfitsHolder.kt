/*
 * Binds a home floor to a list layout, showing the floor's custom items through a new
 * DoorProfitsAdapter2, or an empty view when the item list is null or empty.
 */
package app.home.floor

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import app.adapter3.DoorProfitsAdapter2
import app.databinding.FloorListBinding
import app.home.viewholder.HomeClickListener
import com.ch999.soldalin.base.bean.DoorProfits
import com.ch999.soldalin.base.bean.HomeFloorBean

class DoorProfitsHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener)
    : BaseFloorHolder(mContext, itemView, mHomeItemClickListener){
    private var adapter: DoorProfitsAdapter2? = null
    /**
     * Bound from itemView at construction; bindFloor assumes it is non-null.
     */
    var binding: FloorListBinding? = DataBindingUtil.bind<FloorListBinding>(itemView)
    /**
     * A non-null customItem must be a DoorProfits.Custom.
     */
    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        binding!!.floor = floor
        val customItem = floor?.customItem
        // With a null floor or customItem, the visibility of recyclerView and emptyView stays as
        // the previous bind left it.
        if (customItem != null){
            val custom = customItem as DoorProfits.Custom
            if (!custom.items.isNullOrEmpty()){
                val items = custom.items!!
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.emptyView?.visibility = View.GONE
                // selectedIndex receives the item count, for example 5 for five items, not a
                // position in the list.
                binding!!.selectedIndex = items.size
                // A new adapter over a mutable copy of the items replaces the previous one on
                // every bind.
                adapter = DoorProfitsAdapter2(items.toMutableList())
                binding!!.recyclerView.adapter = adapter
            }else{
                binding?.recyclerView?.visibility = View.GONE
                binding?.emptyView?.visibility = View.VISIBLE
            }
        }
    }
}
