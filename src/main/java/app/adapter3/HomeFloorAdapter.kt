/*
 * Home floors, each with its own view type taken from floorType. Holders come from
 * ViewHolderFactory and share the click listener given to the constructor.
 */
package app.adapter3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.floor.BaseFloorHolder
import app.home.viewholder.HomeClickListener
import app.home.viewholder.ViewHolderFactory
import com.ch999.soldalin.base.bean.HomeFloorBean.Floor

class HomeFloorAdapter(private val itemClickListener: HomeClickListener) :
    RecyclerView.Adapter<BaseFloorHolder>() {
    /**
     * The list is public; any direct edit must be followed by a notify call, or the RecyclerView
     * gets out of step.
     */
    val floors: MutableList<Floor> = ArrayList<Floor>()

    override fun onBindViewHolder(holder: BaseFloorHolder, position: Int) {
        holder.bindFloor(floors.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFloorHolder {
        return ViewHolderFactory.createHolder(parent, viewType, itemClickListener)
    }

    override fun getItemCount(): Int {
        return floors.size
    }

    override fun getItemViewType(position: Int): Int {
        val floor = floors.get(position)
        // A null floor maps to view type 0.
        return if ((floor == null)) 0 else floor.floorType
    }

    fun setNewData(list: List<Floor>) {
        // The entries are copied in, so later changes to the caller's list do not reach this
        // adapter, and every row is rebound.
        this.floors.clear()
        this.floors.addAll(list)
        notifyDataSetChanged()
    }
}
