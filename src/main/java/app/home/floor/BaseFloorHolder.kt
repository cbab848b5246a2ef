/*
 * Base for home-page floor view holders: keeps the context and click listener for subclasses,
 * which each render one HomeFloorBean.Floor, possibly null, through bindFloor.
 */
package app.home.floor

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.viewholder.HomeClickListener
import com.ch999.soldalin.base.bean.HomeFloorBean

abstract class BaseFloorHolder(mContext: Context, itemView: View, mHomeItemClickListener: HomeClickListener) : RecyclerView.ViewHolder(itemView) {

    protected val context: Context = mContext
    protected val itemClickListener: HomeClickListener = mHomeItemClickListener

    abstract fun bindFloor(floor: HomeFloorBean.Floor?)


}
