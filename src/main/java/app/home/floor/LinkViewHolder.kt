/*
 * Binds a floor to a layout with one action button that opens the floor's link through PageRouter.
 */
package app.home.floor

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.HomeFloorItemBinding5
import app.home.viewholder.HomeClickListener
import app.util4.PageRouter
import com.ch999.soldalin.base.bean.HomeFloorBean

class LinkViewHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener) : BaseFloorHolder(mContext, itemView, mHomeItemClickListener) {

    private val binding: HomeFloorItemBinding5? = DataBindingUtil.bind(itemView)


    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        // Safe calls make the whole bind a no-op when the layout did not bind.
        binding?.floor = floor

        // The listener captures this bind's floor, so a recycled holder opens the newest link. A
        // null link is still passed on to openUrl.
        binding?.actionButton?.setOnClickListener { PageRouter.openUrl(context, floor?.link) }
    }
}
