/*
 * Shows one staff member's attendance records for one month in a list, with two buttons that step
 * back and forward through a range of months. On view creation it reads the month from the hosting
 * activity and requests that month's data. The first successful response also builds the list of
 * selectable months from the count the server sends. Each response is cached by month, so
 * returning to a month already loaded reuses it without a new request. Stepping past either end of
 * the range shows the server's over-step tip instead.
 */
package com.soldalin.home.attendance.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance.calendar.MonthBinder
import app.databinding.FrameRecyclerBinding
import app.databinding.ImageTextItemBinding
import app.res3.ToastHelper
import attendance.UserAttendanceViewModel
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import com.soldalin.home.attendance.model.data.AttendanceMonthData
import com.soldalin.home.attendance.model.data.AttendanceMonthListData
import com.soldalin.home.attendance.model.data.AttendanceOverStepTipsData
import com.soldalin.home.attendance.model.data.MonthUIData
import com.soldalin.home.attendance.view.UserAttendanceActivity
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AttendanceMonthFragment : BaseViewBindingFragment<FrameRecyclerBinding>() {
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FrameRecyclerBinding = FrameRecyclerBinding.inflate(inflater, container, false)

    private val monthRecords = mutableListOf<AttendanceMonthData>()
    private val monthAdapter by lazy { MonthBinder() }
    /**
     * Keyed by the "yyyy-MM" string that was requested, and filled on every successful response,
     * even one for a month the user has already left.
     */
    private val monthCache = mutableMapOf<String, AttendanceMonthListData>()
    /**
     * Holds the months oldest first. It stays empty until the first refresh succeeds, so until
     * then both buttons fall into the out-of-range branch of selectMonth.
     */
    private val monthUIList = mutableListOf<MonthUIData>()

    private val viewModel: UserAttendanceViewModel by viewModels()
    private val staffId: String by lazy {
        (activity as? UserAttendanceActivity)?.staffId ?: ""
    }
    lateinit var currentMonth: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before initViews and loadData, because both read the lateinit
        // currentMonth.
        readCurrentMonth()
        initViews()
        loadData(true)
        bindClickListeners()
    }

    /**
     * 计算可选月份
     * 例：months = 3 → 填充当前月及之前两个月
     */
    private fun fillMonths(months: Int) {
        // Returning here keeps last() below from running on an empty list.
        if (months == 0) return
        // 1. 获取当前年月
        val calendar = Calendar.getInstance()
        // 2. 时间格式化工具
        val yearMonthList = mutableListOf<String>()
        // For months = 3 in month M, the loop gives M, M-1, M-2, and Calendar carries the year
        // back across January. Reversing puts them oldest first, so the last entry, M, is the one
        // marked selected.
        val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        // 3. 循环加月份（months = 3 → 显示 3 个月）
        for (i in 0 until months) {
            // 每循环一次，月份减 1
            if (i > 0) calendar.add(Calendar.MONTH, -1)
            // 格式化成 yyyy-MM
            val yearMonth = sdf.format(calendar.time)
            yearMonthList.add(yearMonth)
        }
        yearMonthList.reversed().forEach {
            monthUIList.add(buildMonthUI(it))
        }
        monthUIList.last().selected = true
    }

    private fun readCurrentMonth() {
        // 从 Activity 获取当前月份
        val activity = activity as? UserAttendanceActivity
        // Falls back to an empty string when the host is not UserAttendanceActivity, which
        // buildMonthUI then turns into an empty year and a bare "月".
        currentMonth = activity?.currentMonth ?: ""
    }

    private fun bindClickListeners() {
        // The second image steps to the previous month and the first image to the next one.
        binding.secondImage.setOnClickListener {
            selectMonth(false)
        }
        binding.firstImage.setOnClickListener {
            selectMonth(true)
        }
    }

    private fun initViews() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = monthAdapter
        }
        val emptyBinding = ImageTextItemBinding.inflate(LayoutInflater.from(context))
        emptyBinding.textView.text = "暂无数据"
        monthAdapter.setEmptyView(emptyBinding.root)
        val data = buildMonthUI(currentMonth)
        binding.countView.text = data.month
    }


    private fun loadData(isRefresh: Boolean = false) {
        lifecycleScope.launch {
            if (!isRefresh) showLoading()
            // Capturing the month at request time lets a late response for a month the user has
            // left be cached without replacing the list now shown.
            val requestedMonth = currentMonth
            viewModel.getUserMonthData(
                mapOf(
                    "month" to requestedMonth, "staffId" to staffId
                )
            ).onSuccess { result ->
                val data = result ?: return@onSuccess
                // The tip is stored globally from whichever month answered last, and selectMonth
                // reads it.
                AttendanceOverStepTipsData.monthOverStepTips = data.overStepTips
                monthCache[requestedMonth] = data
                if (requestedMonth != currentMonth) return@onSuccess
                monthRecords.clear()
                monthRecords.addAll(data.records ?: mutableListOf())
                monthAdapter.setList(monthRecords)
                // Only the initial refresh builds the month list. Later loads come from
                // selectMonth and show a loading indicator instead.
                if (isRefresh) fillMonths(data.months)
            }.onFailure {
                // The list is cleared on failure so records from the previous month are not shown
                // under the new month label; a failed request for a month no longer selected
                // leaves the shown month alone.
                if (requestedMonth == currentMonth) {
                    monthRecords.clear()
                    monthAdapter.setList(monthRecords)
                }
                showError(it)
            }
            if (!isRefresh) dismissLoading()
        }
    }

    private fun selectMonth(isAdd: Boolean) {
        val newMonthIndex = if (isAdd) {
            // If no entry is selected, indexOfFirst gives -1, so moving forward tries index 0.
            monthUIList.indexOfFirst { it.selected }.plus(1)
        } else {
            monthUIList.indexOfFirst { it.selected }.minus(1)
        }
        // The open-ended range excludes size, so the first and last entries are the ends of
        // navigation.
        val newSelectedData = if (newMonthIndex in 0..<monthUIList.size) {
            val data = monthUIList[newMonthIndex]
            monthUIList.forEachIndexed { index, monthUIData ->
                monthUIData.apply { selected = newMonthIndex == index }
            }
            data
        } else {
            null
        }
        // Stepping past either end leaves the selection unchanged and only shows the tip, and only
        // if it is non-empty.
        if (newSelectedData == null) {
            AttendanceOverStepTipsData.monthOverStepTips?.let {
                if (it.isNotEmpty()) ToastHelper.show(it)
            }
            return
        }
        currentMonth = newSelectedData.yearMonth
        binding.countView.text = newSelectedData.month
        val monthListData = monthCache[newSelectedData.yearMonth]
        // A cached month is shown without a request; a month with no cached response falls through
        // to loadData.
        monthListData
            ?.let {
                monthRecords.clear()
                monthRecords.addAll(it.records ?: mutableListOf())
                monthAdapter.setList(monthRecords)
            } ?: loadData()
    }

    private fun buildMonthUI(month: String): MonthUIData {
        // A "yyyy-MM" value splits into year and month, and a missing part becomes an empty
        // string.
        val split = month.split("-")
        val yearText = split.getOrNull(0) ?: ""
        val monthText = split.getOrNull(1) ?: ""
        return MonthUIData(yearText, "${monthText}月", month)
    }

}
