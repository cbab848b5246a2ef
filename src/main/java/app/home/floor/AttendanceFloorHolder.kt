/*
 * Binds a home floor whose custom item is HomeAttendanceData. It sets the floor on the data
 * binding, paints the root with a rounded top-to-bottom gradient, and wires the action button to
 * the floor's more link. It then fills the recycler view through WorkClockRecyclerBinder. Tapping
 * a record opens the attendance page and records a statistics event, and the more button passes
 * its link to the shared HomeClickListener.
 */
package app.home.floor

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.HomeFloorButtonBinding
import app.home.viewholder.HomeClickListener
import app.statistics2.StatisticsManager
import app.upload2.WorkClockRecyclerBinder
import app.android.util.DensityUtils
import app.util4.PageRouter
import com.blankj.utilcode.util.ColorUtils
import com.ch999.soldalin.base.bean.HomeAttendanceData
import com.ch999.soldalin.base.bean.HomeFloorBean

class AttendanceFloorHolder(
    itemView: View,
    mContext: Context,
    mHomeItemClickListener: HomeClickListener
) : BaseFloorHolder(mContext, itemView, mHomeItemClickListener) {

    /**
     * Nullable because DataBindingUtil.bind returns a nullable binding; bindFloor returns at once
     * when it is null.
     */
    val binding: HomeFloorButtonBinding?

    init {
        binding = DataBindingUtil.bind(itemView)
    }

    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        if (binding == null) return
        binding.floor = floor
        // Floors without HomeAttendanceData stop here once the floor is set, so the view keeps
        // whatever background and list it already had.
        val data = floor?.customItem as? HomeAttendanceData ?: return
        val root = binding.root
        root.background = GradientDrawable().apply {
            colors = intArrayOf(ColorUtils.string2Int("#5C87FF"), ColorUtils.string2Int("#B58A97ED"))
            cornerRadius = DensityUtils.dpToPx(12).toFloat()
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        binding.actionButton.setOnClickListener {
            onMoreClick(floor, this, it)
        }
        // A new binder is built on each bind, so the list and item listener always match the
        // current data.
        val binder =
            WorkClockRecyclerBinder(context, true, binding.recyclerView, data.list).apply {
                setItemClickListener {
                    PageRouter.openUrl(
                        context,
                        "app/native/newMyAttendance"
                    )
                    StatisticsManager.recordEvent(
                        "home_item_click",
                        "", if (it.clockInWork) "首页-上班卡" else "首页-下班卡"
                    )
                }
            }
        binder.bindAdapter()
    }


    private fun onMoreClick(floor: HomeFloorBean.Floor, holder: AttendanceFloorHolder, view: View?) {
        val moreLink = floor.moreBtn.link
        // Null or empty links do nothing, and no event is recorded for them.
        if (moreLink != null && moreLink.isNotEmpty()) {
            holder.itemClickListener.onKeywordSelected(moreLink)
            StatisticsManager.recordEvent(
                "home_more_click",
                "", "首页-${floor.title}"
            )
        }
    }

}
