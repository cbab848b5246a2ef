/*
 * Shows a floor's DoorProfits.Custom items in a RecyclerView, or shows only the title view when
 * the item list is null or empty. A fresh adapter is built on every bind that has items.
 */
package app.home.floor

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import app.adapter3.DoorProfitsAdapter
import app.databinding.HomeFloorBaseBinding
import app.home.viewholder.HomeClickListener
import com.ch999.soldalin.base.bean.DoorProfits
import com.ch999.soldalin.base.bean.HomeFloorBean

class DoorProfitsViewHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener) : BaseFloorHolder(mContext, itemView, mHomeItemClickListener) {

    private var binding: HomeFloorBaseBinding? = DataBindingUtil.bind(itemView)
    private var adapter: DoorProfitsAdapter? = null

    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        // Throws if the layout did not bind; the bind is assumed to succeed.
        val binding = this.binding!!
        binding.floor = floor

        // A null floor or null customItem leaves both views as previously bound.
        val custom = floor?.customItem

        if (custom != null) {
            // Any non-null customItem must be a DoorProfits.Custom, or this cast throws.
            custom as DoorProfits.Custom
            if (custom.items.isNullOrEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.titleView.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.titleView.visibility = View.GONE
                // toMutableList gives the adapter its own list, so later changes to custom.items
                // do not reach it. The old adapter is replaced.
                adapter = DoorProfitsAdapter(custom.items!!.toMutableList())
                binding.recyclerView.adapter = adapter
            }

        }

    }
}
