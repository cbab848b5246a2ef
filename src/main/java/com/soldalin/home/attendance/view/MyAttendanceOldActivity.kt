/*
 * Shows today's clock-in summary for the current staff member, with links to the monthly list and
 * the scan page. onCreate inflates the layout, wires the clicks and subscribes to the presenter's
 * result once. onResume requests fresh data each time the screen comes to the front. Each result
 * goes to renderData, or shows a toast if it failed. renderData picks the text and colour for the
 * start and end times separately, based on whether each time is present.
 */
package com.soldalin.home.attendance.view

import android.os.Bundle
import app.base.mvp.BaseViewModelActivity
import app.databinding.ProfileToolbarBinding
import app.image.ImageLoader
import app.res.ColorIds
import app.res.DrawableIds
import app.util5.ColorUtils
import app.util4.PageRouter
import app.util6.showMessageToast
import attendance.MyAttendanceOldPresenter
import com.soldalin.home.attendance.model.data.MyAttendanceOldData

class MyAttendanceOldActivity : BaseViewModelActivity<MyAttendanceOldPresenter>() {

    /**
     * Assigned in onCreate, which runs before both onResume and every observer callback.
     */
    private lateinit var binding: ProfileToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        observeData()
    }

    /**
     * Fetching here instead of onCreate refreshes the summary whenever the user returns, for
     * example from the scan page.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun renderData(item: MyAttendanceOldData) {
        ImageLoader.loadUrlWithPlaceholder(item.staffAvatar, binding.avatarView, DrawableIds.avatar_placeholder)
        binding.detailText.text = item.staffName
        binding.subtitleText.text = item.desc

        val startTime = item.startTime
        // A null or empty start time shows "未打卡"; otherwise the raw time string is shown.
        binding.statusText.text = if(startTime.isNullOrEmpty()) "未打卡" else item.startTime

        val endTime = item.endTime
        binding.priceText.text = if(endTime.isNullOrEmpty()) "未打卡" else item.endTime

        // noteText and statusText follow startTime, while countText and priceText follow endTime.
        // For example, startTime "09:00" with a null endTime gives the first pair the clocked
        // colour and the second pair the unclocked colour.
        binding.noteText.setTextColor(
            ColorUtils.getColor(
                this,
                if(startTime.isNullOrEmpty()) ColorIds.unclocked_text else ColorIds.clocked_text
            )
        )

        binding.statusText.setTextColor(
            ColorUtils.getColor(
                this,
                if(startTime.isNullOrEmpty()) ColorIds.unclocked_text else ColorIds.clocked_text
            )
        )

        binding.countText.setTextColor(
            ColorUtils.getColor(
                this,
                if(endTime.isNullOrEmpty()) ColorIds.unclocked_text else ColorIds.clocked_text
            )
        )

        binding.priceText.setTextColor(
            ColorUtils.getColor(
                this,
                if(endTime.isNullOrEmpty()) ColorIds.unclocked_text else ColorIds.clocked_text
            )
        )
    }

    private fun initViews() {
        binding.titleText.setOnClickListener {
            // Tapping the title forwards to the icon's listener, so both open the same monthly
            // page.
            binding.iconImage.performClick()
        }
        binding.iconImage.setOnClickListener {
            PageRouter.openUrl(this, "app/native/monthlyAttendance")
        }
        binding.badgeImage.setOnClickListener {
            PageRouter.openUrl(this, "app/scan")
        }

    }

    private fun loadData() {
        viewModel?.fetchMyAttendance()
    }

    private fun observeData() {
        // Registered once, and every fetch started from onResume delivers through this single
        // observer.
        viewModel?.myAttendanceResult?.observe(this) { result ->
            result.getOrNull()?.let { it: MyAttendanceOldData ->
                renderData(it)
            }

            result.exceptionOrNull()?.let {
                it.showMessageToast(this)
            }
        }
    }

    override fun getViewModelClass(): Class<MyAttendanceOldPresenter> {
        return MyAttendanceOldPresenter::class.java
    }
}
