/*
 * Lists one month of attendance records at a time for a staff member. onCreate sets up the
 * recycler and subscribes to the presenter's results before asking for data, then wires the
 * clicks. A monthly result goes through updateWindows, which keeps the data, rebuilds the month
 * choices and shows the first month. Picking a month in the popup calls showWindow with that
 * index. Tapping a start or end time shows the stored address. If there is none, it asks the
 * presenter to resolve the coordinates, and the answer comes back as a toast through
 * locationResult.
 */
package com.soldalin.home.attendance.view

import android.os.Bundle
import app.attendance.calendar.MonthlyAttendanceAdapter
import app.attendance.popup.MonthlyWindowPopup
import app.base.mvp.BaseViewModelActivity
import app.databinding.ToolbarRecyclerBinding2
import app.res.LayoutIds
import app.res.ViewIds
import app.util6.showErrorToast
import app.util6.showToast
import attendance.MonthlyAttendancePresenter
import com.ch999.soldalin.base.database.UserDatabase
import com.soldalin.home.attendance.model.data.MonthlyAttendanceData
import com.soldalin.home.attendance.model.data.MonthlyAttendanceItemData
import com.soldalin.home.attendance.model.data.MonthlyWindowData

/**
 * 月度考勤列表
 */
class MonthlyAttendanceActivity: BaseViewModelActivity<MonthlyAttendancePresenter>() {

    private lateinit var binding: ToolbarRecyclerBinding2

    private val adapter = MonthlyAttendanceAdapter()
    /**
     * Mutated in place rather than replaced, because this same list object is what gets passed to
     * the popup.
     */
    private val windows = arrayListOf<MonthlyWindowData>()
    /**
     * Created on the first toolbar tap, which the click guard allows only once windows holds
     * entries.
     */
    private val windowAdapter by lazy {
        MonthlyWindowPopup(this, windows, object : MonthlyWindowPopup.MonthlyWindowCallback {
            override fun onMonthSelected(index: Int, result: MonthlyWindowData) {
                // The index lines up with attendanceData.list, since updateWindows builds windows
                // in the same order.
                showWindow(index)
            }
        })
    }

    /**
     * Holds the last loaded result; showWindow reads titles and records from it by index.
     */
    private var attendanceData: MonthlyAttendanceData? = null

    /**
     * 更新窗口列表
     */
    private fun updateWindows(data: MonthlyAttendanceData) {
        this.attendanceData = data
        this.windows.clear()

        // Example: three months give three entries, and only index 0 is flagged true. A null list
        // leaves windows empty, so the toolbar button does nothing.
        data.list?.forEachIndexed { index, item ->
            this.windows.add(MonthlyWindowData(item.title.orEmpty(), index == 0))
        }

        // Every new load resets the view to the first month.
        showWindow(0)
    }

    /**
     * 绑定单元素事件
     */
    private fun bindListeners() {
        binding.toolBar.rightImageButton.setOnClickListener {
            if(windows.isNotEmpty()) {
                windowAdapter.show(binding.toolBar)
            }
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position] as MonthlyAttendanceItemData
            when (view.id) {
                ViewIds.tvStartTime -> {
                    // 上班位置
                    val address = item.startAddress
                    if (address.isNullOrEmpty()) {
                        // The resolved address does not come back here; it arrives on
                        // locationResult and is shown by the observer in observeViewModel.
                        viewModel?.fetchLocationInfo(item.startLongitude, item.startLatitude)
                    } else {
                        showToast(address, this)
                    }
                }
                ViewIds.tvEndTime -> {
                    // 下班位置
                    val address = item.endAddress
                    if (address.isNullOrEmpty()) {
                        viewModel?.fetchLocationInfo(item.endLongitude, item.endLatitude)
                    } else {
                        showToast(address, this)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 构建列表
     */
    private fun setupRecycler() {
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(LayoutIds.base_status_empty)
    }

    /**
     * 查询用户
     */
    private fun loadStaffId() {
        // The "staffId" extra wins when it is non-empty; otherwise the current user's id is used,
        // and an empty string if that is null too.
        val staffId = intent?.getStringExtra("staffId").orEmpty().ifEmpty {
            UserDatabase.getCurrentUser(this).userId
        }.orEmpty()
        viewModel?.fetchMonthlyAttendance(staffId)
    }

    /**
     * 观测数据
     */
    private fun observeViewModel() {
        // Each result carries either a value or an exception, and each branch handles one of them.
        viewModel?.monthlyResult?.observe(this) { result ->
            result.getOrNull()?.let {
                updateWindows(it)
            }

            result.exceptionOrNull()?.let {
                it.showErrorToast(this)
            }
        }

        viewModel?.locationResult?.observe(this) { result ->
            result.getOrNull()?.let {
                showToast(it, this)
            }

            result.exceptionOrNull()?.let {
                it.showErrorToast(this)
            }
        }
    }

    /**
     * 展示窗口
     */
    private fun showWindow(index: Int) {
        // An out-of-range index or missing data gives the default title "考勤时间" and a null record
        // list.
        val item = attendanceData?.list?.getOrNull(index)
        binding.toolBar.setCenterTitle(item?.date ?: "考勤时间")
        adapter.setList(item?.records)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarRecyclerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecycler()
        // Observers are registered before loadStaffId starts the request, so the result has a
        // subscriber waiting for it.
        observeViewModel()
        loadStaffId()
        bindListeners()
    }

    override fun getViewModelClass(): Class<MonthlyAttendancePresenter> {
        return MonthlyAttendancePresenter::class.java
    }
}
