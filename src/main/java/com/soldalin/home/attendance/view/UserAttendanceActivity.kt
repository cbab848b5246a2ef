/*
 * Shows a person's attendance on a screen with two tabs, a day tab and a month tab, and a header
 * label that shows the full date or the year depending on the tab. onCreate must inflate the
 * binding before initViews and bindListeners, because every view access goes through getBinding,
 * which throws while binding is null. initViews also sets currentDate and currentYear, which the
 * tab listener reads later. The day fragment is built from the intent's date and fromWeb extras,
 * and the refresh icon calls its showTips. The header date changes through updateDate.
 */
package com.soldalin.home.attendance.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cf.ColorIds
import cf.ViewIds
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.soldalin.home.attendance.view.fragment.AttendanceDayFragment
import com.soldalin.home.attendance.view.fragment.AttendanceMonthFragment
import app.databinding.PageTabBinding
import app.permission.FullScreenAdapter
import app.ui2.NightModeUtils
import app.ui2.UserSession
import app.util5.ActivityLauncher
import app.android.util.DensityUtils
import com.flyco.tablayout.listener.OnTabSelectListener

class UserAttendanceActivity: SoldalinBaseActivity() {

    private var binding: PageTabBinding? = null
    /**
     * Falls back to the logged-in user's id when the intent carries no staffId.
     */
    val staffId: String by lazy { intent.getStringExtra("staffId") ?: UserSession.getUserId() }
    /**
     * Read once on first access, so it keeps the month in which it was first read for the life of
     * the activity.
     */
    val currentMonth: String by lazy { TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM")) }
    private val tabTitles = arrayOf("日", "月")
    private val dateArg by lazy { intent.getStringExtra("date") }
    /**
     * Defaults to 0 when the extra is absent.
     */
    private val fromWebArg by lazy { intent.getIntExtra("fromWeb", 0) }
    /**
     * Set in initViews, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var currentDate: String
    lateinit var currentYear: String

    /**
     * Index 0 must stay the day fragment, because onRefreshClick casts fragments[0] to
     * AttendanceDayFragment. The list is built lazily, when setTabData first reads it.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf<Fragment>(
            AttendanceDayFragment.newInstance(dateArg, fromWebArg),
            AttendanceMonthFragment()
        )
    }

    private fun getBinding(): PageTabBinding {
        // Throws a NullPointerException if called before onCreate assigns binding.
        return binding!!
    }

    private fun bindListeners() {
        getBinding().imageThree.setOnClickListener { onRefreshClick() }
        getBinding().segmentTabs.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                // Position 0 is the day tab, so only that tab shows the refresh icon and the full
                // date, while the month tab shows the year.
                getBinding().imageThree.visibility = if (position == 0) View.VISIBLE else View.GONE
                getBinding().drawableText.text = if (position == 0) currentDate else currentYear
            }
        })
    }

    private fun onRefreshClick() {
        // This cast depends on the order of the fragments list.
        val fragment = fragments[0] as AttendanceDayFragment
        fragment.showTips()
    }

    private fun initViews() {
        currentDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        currentYear = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy"))
        FullScreenAdapter.adjustViewForFullScreen(this, null, !NightModeUtils.isNightModeActive(this))
        // A top margin equal to the status bar height keeps the toolbar from drawing under the
        // status bar.
        getBinding().toolbar.layoutParams = (getBinding().toolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = BarUtils.getStatusBarHeight()
        }
        // A missing or empty title extra falls back to the default title.
        getBinding().toolbar.setCenterTitle(ActivityLauncher.getStringExtra(intent, "title").run { if (isNullOrEmpty()) "我的考勤" else this })
        getBinding().segmentTabs.setTabData(tabTitles, this, ViewIds.tabContainer, fragments)
        // Opening on the day tab matches the initial header text, currentDate, and the visible
        // refresh icon.
        getBinding().segmentTabs.setCurrentTab(0)
        applyBackgrounds()
        getBinding().drawableText.text = currentDate

        with(NightModeUtils) { getBinding().imageTwo.applyDarkAlpha() }
        NightModeUtils.tintIcon(getBinding().imageThree, Color.WHITE)
    }

    private fun applyBackgrounds() {
        getBinding().viewOne.background = GradientDrawable().apply {
            val radius = DensityUtils.dpToPxFloat(12)
            // cornerRadii takes x and y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two top corners are rounded by 12dp.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            // Two equal colors give a solid white fill that keeps the rounded shape.
            colors = intArrayOf(Color.WHITE, Color.WHITE)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        getBinding().viewTwo.background = GradientDrawable().apply {
            val radius = DensityUtils.dpToPxFloat(12)
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            colors = intArrayOf(ColorUtils.getColor(ColorIds.gradientTop), ColorUtils.getColor(ColorIds.gradientBottom))
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PageTabBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        initViews()
        bindListeners()
    }

    fun updateDate(date: String?) {
        // A null date returns early and leaves both the field and the label unchanged.
        currentDate = date ?: return
        getBinding().drawableText.text = currentDate
    }
}
