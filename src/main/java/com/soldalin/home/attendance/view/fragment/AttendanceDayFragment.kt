/*
 * Shows a staff member's attendance calendar as a two-item list. Item 0 holds the month and week
 * day grids, and item 1 holds the details of the selected day. loadData fetches the records, marks
 * today as selected, splits the days into weeks and fills the tip list, then selects the checkDate
 * argument if it matches a day. selectDay keeps the selected flag the same in both grids, updates
 * the activity header and redraws item 1. After an apply action the adapter sets pendingReload,
 * and the next onResume refetches and copies only each day's applyList into the existing day
 * objects.
 */
package com.soldalin.home.attendance.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance.calendar.AttendanceAdapter
import app.attendance.calendar.ApplyCallback
import app.attendance.popup.AttendanceTipPopup
import app.databinding.LinearRecyclerBinding
import attendance.UserAttendanceViewModel
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soldalin.home.attendance.model.data.AttendanceOverStepTipsData
import com.soldalin.home.attendance.model.data.UserAttendanceDateData
import com.soldalin.home.attendance.model.data.UserAttendanceDayData
import com.soldalin.home.attendance.model.data.UserAttendanceDetailData
import com.soldalin.home.attendance.model.data.UserAttendanceListData
import com.soldalin.home.attendance.model.data.UserAttendanceMonthData
import com.soldalin.home.attendance.model.data.UserAttendanceTipData
import com.soldalin.home.attendance.view.UserAttendanceActivity
import kotlinx.coroutines.launch

/**
 * 考勤-日历
 */
class AttendanceDayFragment : BaseViewBindingFragment<LinearRecyclerBinding>() {
    companion object {
        /**
         * The values are stored as arguments, which the lazy checkDate and fromWeb properties read
         * back on first use.
         */
        fun newInstance(checkDate: String?, fromWeb: Int): AttendanceDayFragment {
            val fragment = AttendanceDayFragment()
            val args = Bundle()
            args.putString("checkDate", checkDate)
            args.putInt("fromWeb", fromWeb)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: UserAttendanceViewModel by viewModels()
    private val dayItems: MutableList<MultiItemEntity> = mutableListOf()
    /**
     * The first callback selects a tapped day, the second asks for an apply-data refresh on the
     * next resume, and the third reloads the whole list.
     */
    private val dayAdapter: AttendanceAdapter by lazy {
        AttendanceAdapter(
            { day -> selectDay(day) },
            { pendingReload = true },
            object : ApplyCallback {
                override fun onReload() {
                    loadData()
                }
            },
        )
    }
    /**
     * This becomes an empty string when the host is not UserAttendanceActivity, and it is fixed
     * after the first read.
     */
    private val staffId: String by lazy {
        (activity as? UserAttendanceActivity)?.staffId ?: ""
    }
    private val tips: MutableList<UserAttendanceTipData> = mutableListOf()
    /**
     * The popup is created on the first showTips call with a nonempty tips list, and it receives
     * the same list that loadData refills.
     */
    private val tipsAdapter: AttendanceTipPopup by lazy {
        AttendanceTipPopup(requireActivity(), tips)
    }
    private val checkDate: String? by lazy {
        arguments?.getString("checkDate")
    }
    private val fromWeb: Int by lazy {
        // The value falls back to 0 when there are no arguments or no stored value.
        arguments?.getInt("fromWeb", 0) ?: 0
    }
    private var pendingReload = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LinearRecyclerBinding {
        return LinearRecyclerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        // setupRecycler must run first, because loadData hands its results to the adapter that it
        // attaches.
        loadData()
        initExtras()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the request, so a failed request can set it again and the
        // next resume retries.
        if (pendingReload) {
            pendingReload = false
            updateApplyData()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initExtras() {
    }

    // 显示今日提示（无提示时不显示）
    fun showTips() {
        // When there are no tips, the popup is never built or shown.
        if (tips.isEmpty()) {
            return
        }
        tipsAdapter.show()
    }

    // 初始化列表控件（列表、适配器）
    private fun setupRecycler() {
        binding.listView.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = dayAdapter
        }
    }

    // 申请后更新申请数据（最新数据）
    private fun updateApplyData() {
        lifecycleScope.launch {
            // 请求接口 //返回数据
            val params = mapOf("staffId" to staffId, "fromWeb" to fromWeb)
            // This sends the same request as loadData but rebuilds nothing. It only replaces
            // applyList on days already in the grids, then redraws the detail item.
            viewModel
                .getUserAttendance(params)
                .onSuccess { result ->
                    val remoteData = result ?: return@onSuccess
                    val dayData: MutableList<UserAttendanceDayData> = mutableListOf()
                    remoteData.list?.forEach {
                        it.dayList?.let { days -> dayData.addAll(days) }
                    }
                    // The merge runs only when item 0 is the date data, so an apply refresh before
                    // the first successful load changes no data. Days not found in the new
                    // response keep their old applyList, and the first remote day with a matching
                    // date wins.
                    val listData = dayItems.getOrNull(0)
                    if (listData != null && listData is UserAttendanceDateData) {
                        listData.listMonth.forEach { month ->
                            month.dayList?.forEach { day ->
                                val remoteDay = dayData.firstOrNull { it -> it.date == day.date }
                                remoteDay?.let { remoteDay ->
                                    day.applyList = remoteDay.applyList
                                }
                            }
                        }
                    }
                    // 刷新列表
                    dayAdapter.notifyItemChanged(1)
                }.onFailure {
                    // 请求失败时提示，并在下次恢复时重新请求
                    showError(it)
                    // The failure sets the flag again, so the refresh is retried on the next
                    // resume.
                    pendingReload = true
                }
        }
    }

    // 加载数据（今日考勤、最近打卡、补卡申请）
    @SuppressLint("NotifyDataSetChanged")
    private fun loadData() {
        // dismissLoading runs after either branch, and also when the result is null and nothing is
        // shown.
        showLoading()
        lifecycleScope.launch {
            // 请求接口 //返回数据
            val params = mapOf("staffId" to staffId, "fromWeb" to fromWeb)
            viewModel
                .getUserAttendance(params)
                .onSuccess { result ->
                    val remoteData = result ?: return@onSuccess
                    // 加载完毕之后
                    AttendanceOverStepTipsData.dayOverStepTips = remoteData.overStepTips
                    // Each month marks its own first today day as selected. buildMonthList later
                    // reuses these same day objects.
                    remoteData.list?.forEachIndexed { monthIndex, month ->
                        // 选中当前天
                        month.dayList?.firstOrNull { t -> t.today }?.selected = true
                    }
                    // 更新今日提示
                    tips.clear()
                    // A null todayDesc leaves the tip list empty, so showTips does nothing.
                    tips.addAll(remoteData.todayDesc ?: mutableListOf())
                    // 更新列表信息
                    dayItems.clear()
                    // 列表（月-周）
                    dayItems.add(UserAttendanceDateData(mutableListOf(), remoteData.list ?: mutableListOf(), buildMonthList(remoteData), false))
                    // 列表（月-天）
                    val dayData = UserAttendanceDetailData()
                    // If several months contain a today day, the last one becomes the detail
                    // item's day.
                    dayItems.add(dayData)
                    remoteData.list?.forEach { month ->
                        month.dayList?.firstOrNull { t -> t.today }?.let { t ->
                            dayData.day = t
                        }
                    }
                    // 刷新列表
                    dayAdapter.setList(dayItems)
                    // This must follow setList, because selectDay reads dayItems and redraws
                    // position 1.
                    applyData(remoteData)
                }.onFailure {
                    showError(it)
                }
            dismissLoading()
        }
    }

    // 选中传入的日期
    @SuppressLint("NotifyDataSetChanged")
    private fun applyData(remoteData: UserAttendanceListData) {
        // 设置最新选中的日期
        if (!checkDate.isNullOrEmpty()) {
            // The search returns the first matching day across the months in order. With no match,
            // today stays selected.
            val day = remoteData.list?.firstNotNullOfOrNull {
                it.dayList?.firstOrNull { t -> t.date == checkDate }
            }
            day?.let {
                selectDay(it)
                return
            }
        }
    }

    private fun selectDay(day: UserAttendanceDayData) {
        // Every entry whose date equals the chosen date is set to selected, including duplicates
        // in either grid, and every other entry is cleared. This way only one date is highlighted.
        dayItems.getOrNull(0)?.takeIf { it is UserAttendanceDateData }?.let { listData ->
            val listDate = listData as UserAttendanceDateData
            listDate.listWeek.forEach { w ->
                w.dayList?.forEach {
                    it.selected = day.date == it.date
                }
            }
            listDate.listMonth.forEach { m ->
                m.dayList?.forEach {
                    it.selected = day.date == it.date
                }
            }
        }
        // 更新顶部的日期
        (activity as? UserAttendanceActivity)?.updateDate(day.date)
        // 更新日期数据
        val listData = dayItems.getOrNull(1)
        if (listData != null && listData is UserAttendanceDetailData) {
            // Only the detail item changes, so redrawing position 1 is enough. The grids' new
            // selection is not redrawn here.
            listData.day = day
        }
        // 刷新列表
        dayAdapter.notifyItemChanged(1)
    }

    // 计算当月（以周为单位）
    private fun buildMonthList(remoteData: UserAttendanceListData): MutableList<UserAttendanceMonthData> {
        // Thirty-one distinct days give starting indices 0, 7, 14, 21 and 28. That makes four
        // weeks of 7 days named week0 to week21, and a last week28 that covers indices 28 to 30.
        val monthData: MutableList<UserAttendanceMonthData> = mutableListOf()
        val dayData: MutableList<UserAttendanceDayData> = mutableListOf()
        remoteData.list?.forEach {
            it.dayList?.let { day ->
                dayData.addAll(day)
            }
        }
        val today = dayData.firstOrNull { it -> it.today }
        // 获取所有天（按日期去重）
        val dates = dayData.distinctBy { it -> it.date } as MutableList<UserAttendanceDayData>
        val date = dates.firstOrNull { t -> t.date == today?.date }
        // The today flag is copied to the kept entry, in case the entry flagged today was a later
        // duplicate that distinctBy dropped.
        date?.today = true
        // With no days the range 0..-1 is empty, and the method returns an empty week list.
        for (index in 0..dates.size - 1 step 7) {
            // The cap keeps the last subList within the list when the day count is not a multiple
            // of 7.
            val end = (index + 7).coerceAtMost(dates.size)
            val weeks = dates.subList(index, end)
            monthData.add(UserAttendanceMonthData("week" + index, weeks))
        }
        return monthData
    }
}
