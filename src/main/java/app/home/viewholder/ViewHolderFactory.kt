/*
 * Maps an integer view type to a newly inflated home floor view holder, each given the same
 * listener. createHolder and isSupportedType must stay in step: the supported set is 1 through 15,
 * and any other type falls back to an empty floor holder. Most types inflate a layout id and pass
 * the view, context and listener. Types 7, 13, 14 and 15 instead inflate a generated binding and
 * pass only it and the listener.
 */
package app.home.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.home.floor.AnnounceFloorHolder
import app.home.floor.AttendanceFloorHolder
import app.home.floor.AttendanceViewHolder
import app.home.floor.BaseFloorHolder
import app.home.floor.DoorProfitsViewHolder
import app.home.floor.EmptyViewHolder
import app.home.floor.FloorBindingHolder
import app.home.floor.HomeMenuHolder
import app.home.floor.HotSellViewHolder
import app.home.floor.LinkViewHolder
import app.home.floor.NestRecyclerHolder
import app.home.floor.ReceptionFloorHolder
import app.home.floor.SaleStaffRankHolder
import app.home.floor.SalesChartHolder
import app.home.floor.SalesFloorHolder
import app.home.floor.WeatherViewHolder
import app.home.floor.WebFloorHolder
import res.LayoutIds
import app.databinding.HeaderTabBinding
import app.databinding.NestRecyclerBinding
import app.databinding.RecyclerTextBinding
import app.databinding.WebViewBinding

object ViewHolderFactory {

    @JvmStatic
    fun createHolder(parent: ViewGroup, viewType: Int, listener: HomeClickListener?): BaseFloorHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            1 -> {
                // Passing false for attachToRoot lets the parent's layout params apply to the view
                // while leaving attachment to the RecyclerView.
                val view = inflater.inflate(LayoutIds.FLOOR_HOTSALE, parent, false)
                HotSellViewHolder(view, context, listener!!)
            }
            2 -> {
                val view = inflater.inflate(LayoutIds.FLOOR_ATTENDANCE_NOTIFY, parent, false)
                AttendanceViewHolder(view, context, listener!!)
            }
            3 -> {
                val view = inflater.inflate(LayoutIds.FLOOR_ATTENDANCE_NOTIFY_NEW, parent, false)
                AttendanceFloorHolder(view, context, listener!!)
            }
            4 -> {
                val view = inflater.inflate(LayoutIds.FLOOR_LINKS, parent, false)
                LinkViewHolder(view, context, listener!!)
            }
            5 -> {
                val view = inflater.inflate(LayoutIds.FLOOR_SALES_DATA_NEW, parent, false)
                SalesFloorHolder(view, context, listener!!)
            }
            6 -> {
                val view = inflater.inflate(LayoutIds.FLOOR_SALE_RANK, parent, false)
                SaleStaffRankHolder(view, context, listener!!)
            }
            7 -> {
                val binding = RecyclerTextBinding.inflate(inflater, parent, false)
                ReceptionFloorHolder(binding, listener!!)
            }
            8 -> {
                val view = inflater.inflate(LayoutIds.FLOOR_ANNOUNCEMENT, parent, false)
                AnnounceFloorHolder(view, context, listener!!)
            }
            9 -> {
                val view = inflater.inflate(LayoutIds.FLOOR_DOOR_PROFITS, parent, false)
                DoorProfitsViewHolder(view, context, listener!!)
            }
            10 -> {
                val view = inflater.inflate(LayoutIds.FLOOR_WEATHER, parent, false)
                WeatherViewHolder(view, context, listener!!)
            }
            11 -> {
                val view = inflater.inflate(LayoutIds.FLOOR_SALES_CHART_NEW, parent, false)
                SalesChartHolder(view, context, listener!!)
            }
            12 -> {
                val view = inflater.inflate(LayoutIds.FLOOR_HOME_MENU, parent, false)
                HomeMenuHolder(view, context, listener!!)
            }
            13 -> {
                FloorBindingHolder(HeaderTabBinding.inflate(inflater, parent, false), listener!!)
            }
            14 -> WebFloorHolder(
                WebViewBinding.inflate(inflater, parent, false), listener!!
            )
            15 -> {
                NestRecyclerHolder(
                    NestRecyclerBinding.inflate(inflater, parent, false), listener!!
                )
            }


            else -> {
                // Any unlisted type, such as 0 or 16, lands here instead of failing, so an unknown
                // floor is shown as an empty holder.
                val view = inflater.inflate(LayoutIds.FLOOR_EMPTY, parent, false)
                EmptyViewHolder(view, context, listener!!)
            }
        }
    }

    @JvmStatic
    fun isSupportedType(viewType: Int): Boolean {
        return when (viewType) {
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            15
                -> true

            else -> false
        }
    }
}
