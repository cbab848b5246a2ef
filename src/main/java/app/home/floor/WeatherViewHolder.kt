package app.home.floor

import android.content.Context
import android.view.View
import android.widget.TextView
import app.home.viewholder.HomeClickListener
import com.ch999.soldalin.base.bean.HomeFloorBean

/** Weather floor (type 10): shows the floor's content line, or its title when there is none. */
class WeatherViewHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener) :
    BaseFloorHolder(mContext, itemView, mHomeItemClickListener) {

    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        (itemView as? TextView)?.text = floor?.content?.takeIf { it.isNotEmpty() } ?: floor?.title
    }
}
