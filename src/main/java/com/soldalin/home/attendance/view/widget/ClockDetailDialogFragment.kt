/*
 * Shows a bottom-anchored dialog, 500dp tall and as wide as the screen, with one day's clock
 * records. The view binding is inflated in onCreateView. onActivityCreated attaches the list's
 * layout manager, adapter and close button. onResume then redraws everything from clockData, so
 * the caller must set clockData before the dialog resumes. The adapter works on the same
 * clockItems list the fragment fills, and a lazily inflated image-and-text view serves as the
 * empty view for days without records.
 */
package com.soldalin.home.attendance.view.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance.calendar.DailyClockAdapter
import app.databinding.ImageTextItemBinding
import app.databinding.RecyclerHeaderBinding2
import app.android.util.DensityUtils
import attendance.MyAttendancePresenter
import resources.ColorRes2
import com.blankj.utilcode.util.ScreenUtils
import com.ch999.soldalin.base.vew.fragment.BaseDialogFragment
import com.soldalin.home.attendance.model.data.DailyClockData
import com.soldalin.home.attendance.model.data.DailyClockItemData

class ClockDetailDialogFragment : BaseDialogFragment<MyAttendancePresenter>() {
    override fun getViewModelClass(): Class<MyAttendancePresenter> = MyAttendancePresenter::class.java

    private var _binding: RecyclerHeaderBinding2? = null
    /**
     * Throws if read before onCreateView has set _binding or after it has been cleared.
     */
    private val binding: RecyclerHeaderBinding2 get() = _binding!!

    /**
     * Inflated once and reused for both the unscheduled and the rest-day empty view, so the same
     * root view is handed to the adapter on every refresh.
     */
    private val lazyBinding by lazy { ImageTextItemBinding.inflate(LayoutInflater.from(context)) }

    override val height: Int get() = DensityUtils.dpToPx(500)

    override val width: Int get() = ScreenUtils.getScreenWidth()

    override val gravity: Int get() = Gravity.BOTTOM

    var clockData: DailyClockData? = null
    private val clockItems = mutableListOf<DailyClockItemData>()
    /**
     * The adapter is built over clockItems itself, so clearing or filling that list changes the
     * adapter's data.
     */
    private val adapter = DailyClockAdapter(clockItems)


    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun bindListeners() {
        binding.imageView.setOnClickListener {
            dismiss()
        }
    }

    private fun refreshView() {
        binding.subtitleText.text = clockData?.date
        binding.titleText.text = clockData?.classDesc
        // Cleared for every status, so rows from an earlier clockData do not carry over.
        clockItems.clear()
        // 0: show the day's clock records, 1: no shift scheduled, otherwise a rest day
        when (clockData?.status) {
            0 -> {
                // A null clockList adds nothing, leaving the list empty.
                val clockList = clockData?.clockList ?: mutableListOf()
                clockItems.addAll(clockList)
                adapter.setList(clockItems)
            }
            1 -> {
                // The previous empty view is removed first because the same lazyBinding root is
                // set again just below.
                adapter.removeEmptyView()
                lazyBinding.let {
                    it.imageView.setImageResource(ColorRes2.ic_no_scheduling)
                    it.textView.text = "暂未排班~"
                    adapter.setEmptyView(it.root)
                }
            }
            else -> {
                adapter.removeEmptyView()
                lazyBinding.let {
                    it.imageView.setImageResource(ColorRes2.ic_rest)
                    it.textView.text = "好好休息吧~"
                    adapter.setEmptyView(it.root)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecyclerView()
        bindListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = RecyclerHeaderBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume makes a reshown dialog reflect whatever clockData holds at
        // that moment.
        refreshView()
    }
}
