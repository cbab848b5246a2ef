/*
 * Binds a header-tab floor by handing its binding and floor to the listener's filterState, which
 * does all the binding work.
 */
package app.home.floor

import app.databinding.HeaderTabBinding
import app.home.viewholder.HomeClickListener
import com.ch999.soldalin.base.bean.HomeFloorBean

class FloorBindingHolder(
    val binding: HeaderTabBinding,
    itemClickListener: HomeClickListener
) : BaseFloorHolder(binding.root.context, binding.root, itemClickListener) {
    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        itemClickListener.filterState.bindFloor(binding, floor)
    }
}
