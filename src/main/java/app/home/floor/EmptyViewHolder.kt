/*
 * Placeholder holder whose bind does nothing, so its view shows whatever the layout defines.
 */
package app.home.floor

import android.content.Context
import android.view.View
import app.home.viewholder.HomeClickListener
import com.ch999.soldalin.base.bean.HomeFloorBean

class EmptyViewHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener) :
    BaseFloorHolder(mContext, itemView, mHomeItemClickListener) {

    override fun bindFloor(floor: HomeFloorBean.Floor?) {}
}
