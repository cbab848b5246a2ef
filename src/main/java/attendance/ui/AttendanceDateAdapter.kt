/*
 * Shows a date strip as a horizontal ViewPager2 of calendar pages that switches between week pages
 * and month pages. bindBinding installs a new CalendarMonthAdapter, swaps the page-change callback
 * stored on the pager, then calls refreshDates, which refills data.list from listWeek or listMonth
 * and jumps to the last page holding a selected day. selectionLocked is shared across calls: it is
 * set before each refresh so that the next delayed onPageSelected handler skips default selection
 * once, and is then cleared. scrollState and scrollOffset track the current drag so a hint toast
 * can appear when dragging past either end.
 */
package attendance.ui

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import app.adapter.MultiItemBindingAdapter
import app.attendance.calendar.CalendarMonthAdapter
import app.databinding.PagerBinding
import app.res3.ToastHelper
import app.android.util.DensityUtils
import cf.ColorRes2
import cf.ViewIds
import com.soldalin.home.attendance.model.data.AttendanceOverStepTipsData
import com.soldalin.home.attendance.model.data.UserAttendanceDateData
import com.soldalin.home.attendance.model.data.UserAttendanceDayData
import kotlin.math.ceil
import kotlin.math.max

/**
 * itemCallback is handed to every CalendarMonthAdapter and is also called here with the day picked
 * by default after a page change.
 */
class AttendanceDateAdapter(private val itemCallback: (UserAttendanceDayData) -> Unit) :
    MultiItemBindingAdapter<PagerBinding, UserAttendanceDateData>(1) {


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): PagerBinding =
        PagerBinding.inflate(inflater, parent, false)


    /**
     * Adapter-wide flag: bindBinding and toggleWeekMode set it before refreshDates, and it is
     * cleared by the delayed onPageSelected handler or directly in refreshDates when no page
     * change will follow.
     */
    var selectionLocked: Boolean = false

    /**
     * Largest positionOffsetPixels seen since the pager was last idle, so it stays 0 only while a
     * drag has not moved the page at all.
     */
    var scrollOffset: Int = 0

    var scrollState: Int = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun bindBinding(binding: PagerBinding, item: UserAttendanceDateData) {
        binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val pageAdapter = CalendarMonthAdapter(itemCallback)
        binding.pager.adapter = pageAdapter
        // The page adapter is kept on the pager's plain tag so refreshDates can reach it from the
        // binding alone.
        binding.pager.tag = pageAdapter

        // The callback lives under a keyed tag so a recycled view drops the listener from its
        // previous bind instead of stacking another one.
        val oldCallback = binding.pager.getTag(ViewIds.page_change_callback) as? OnPageChangeCallback
        if (oldCallback != null) binding.pager.unregisterOnPageChangeCallback(oldCallback)
        val pageChangeCallback: OnPageChangeCallback = object : OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                Log.e("TAG", "state:" + state)
                scrollState = state
                if (state == SCROLL_STATE_IDLE) {
                    scrollOffset = 0
                }
            }

            override fun onPageSelected(position: Int) {
                // The pager's height follows the row count of the newly shown page.
                updateRowHeight(binding, item, position)
                // Select a default day on the new page, except right after the dates were refreshed
                binding.pager.postDelayed({
                    if (!selectionLocked) {
                        // Week mode selects the first day of the page, while month mode selects
                        // only the day "01" that belongs to the page's own month.
                        if (item.weekMode) {
                            pageAdapter.months[position].dayList?.forEachIndexed { index, it ->
                                it.selected = index == 0
                            }
                        } else {
                            pageAdapter.months[position].dayList?.forEach {
                                it.selected = it.currentMoth && it.day == "01"
                            }
                        }
                        pageAdapter.notifyItemChanged(position)
                        pageAdapter.months[position].dayList?.find { it.selected }?.let {
                            itemCallback(it)
                        }
                    }
                    // Cleared whether or not selection ran, so a lock suppresses at most one page
                    // change.
                    selectionLocked = false
                }, 300)

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Keeps the peak offset, so a drag that moved and then came back still counts as
                // having moved.
                scrollOffset = max(positionOffsetPixels, scrollOffset)
                // Dragging past the first or last page shows the out-of-range hint
                if ((position == 0 || position == item.list.size -1) && positionOffsetPixels == 0 && scrollOffset == 0 && scrollState == SCROLL_STATE_DRAGGING) {
                    val tips = AttendanceOverStepTipsData.dayOverStepTips
                    if (!tips.isNullOrEmpty()) {
                        ToastHelper.show(tips)
                    }
                }
                Log.e(
                    "TAG",
                    "onPageScrolled:positionOffset: $positionOffset" + "positionOffsetPixels: $positionOffsetPixels"
                )
            }
        }
        binding.pager.setTag(ViewIds.page_change_callback, pageChangeCallback)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        binding.icon.setOnClickListener {
            toggleWeekMode(binding, item)
        }

        // Locked so the initial jump to a selected day keeps that selection instead of replacing
        // it with a default.
        selectionLocked = true
        refreshDates(binding, item)
    }

    /**
     * Flips the mode on the item itself, swaps the icon and rebuilds the pages, locking first so
     * the existing selection survives the jump.
     */
    private fun toggleWeekMode(binding: PagerBinding, data: UserAttendanceDateData) {
        selectionLocked = true
        data.weekMode = !data.weekMode
        binding.icon.setImageResource(if (data.weekMode) ColorRes2.ic_week_mode else ColorRes2.ic_month_mode)
        refreshDates(binding, data)
    }

    private fun refreshDates(binding: PagerBinding, data: UserAttendanceDateData) {
        val items = data.list
        // data.list is refilled in place, and the same list is passed to updateMonths and read by
        // onPageScrolled and updateRowHeight.
        items.clear()
        items.addAll(if (data.weekMode) data.listWeek else data.listMonth)

        (binding.pager.tag as? CalendarMonthAdapter)?.updateMonths(items)
        // Sized for page 0 first; if the jump below changes page, onPageSelected resizes it.
        updateRowHeight(binding, data, 0)

        // Jump to the last page that holds a selected day
        val page = items.indexOfLast { model ->
            model.dayList?.any { it.selected } == true
        }
        // No page-selected callback will run to clear the lock, so it is cleared here
        if (page == -1 || page == binding.pager.currentItem) {
            selectionLocked = false
        }
        if (page != -1) {
            binding.pager.setCurrentItem(page, false)
        }
    }

    /**
     * Row count is ceil(days / 7): 35 days give 5 rows, so 5 × 72dp, and a 7-day week page gives 1
     * row; a null dayList gives height 0.
     */
    private fun updateRowHeight(binding: PagerBinding, data: UserAttendanceDateData, position: Int) {
        val rows = ceil((data.list[position].dayList?.size ?: 0) / 7.0).toInt()
        binding.pager.post {
            // Run in a post so it happens after the current pass; the cast requires the pager's
            // parent to be a LinearLayout.
            val lp = binding.pager.layoutParams as LinearLayout.LayoutParams
            lp.height = DensityUtils.dpToPx(72) * rows
            binding.pager.layoutParams = lp
        }
    }

    override fun getDataClass(): Class<UserAttendanceDateData> =
        UserAttendanceDateData::class.java


}
