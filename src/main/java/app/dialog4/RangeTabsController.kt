/*
 * Shows the preset ranges from DatePickerOptions.ranges as pill-shaped tabs in the dialog's
 * TabLayout. Selecting a tab writes its start and end into params.constraints, and
 * RefreshListener.refreshViews then redraws. restoreSelectedTab goes the other way and highlights
 * the tab that matches the current selection. It sets ignoreSelection while doing so, so the
 * selection listener does not write the constraints back. setupTabs must run before
 * restoreSelectedTab, because restoring only looks up tabs that already exist. The companion
 * builds the six default ranges and can clip them to the allowed dates.
 */
package app.dialog4

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.calendar.ColorAlphaUtils
import app.util5.ColorUtils
import app.android.util.DensityUtils
import com.google.android.material.tabs.TabLayout
import datepicker.DatePickerOptions
import datepicker.DatePickerParams
import datepicker.DatePickerRangeData
import ui.daterange.ColorRes
import ui.daterange.ResIds
import ui.daterange.TextRes
import widget.drawable.ShapeFactory

/**
 * 快速区间 Tab 的展示与选择控制。
 */
/**
 * 构建快速区间列表并处理 TabLayout 交互。
 */
internal class RangeTabsController(
    private val dialog: Dialog,
    private val params: DatePickerParams,
    private val onTabSelectedListener: RefreshListener
) {

    /**
     * True only while restoreSelectedTab selects a tab from code, so handleTabSelected returns
     * without touching the constraints.
     */
    private var ignoreSelection = false

    /**
     * Returns the preset whose start and end both match the selection exactly, which keeps its
     * title. Otherwise it returns a new item in which a missing start or end becomes 0.
     */
    fun currentRangeItem(): DatePickerRangeData {
        val start = params.constraints.dateSelectionStart
        val end = params.constraints.dateSelectionEnd
        val selectionItem = DatePickerRangeData(start ?: 0L, end ?: 0L)
        if (params !is DatePickerOptions) return selectionItem
        val ranges = params.ranges
        if (ranges.isNullOrEmpty()) return selectionItem
        if (start == null || end == null) return selectionItem
        return ranges.firstOrNull { it.start == start && it.end == end } ?: selectionItem
    }

    fun setupTabs() {
        if (params !is DatePickerOptions) return
        val decor = dialog.window?.decorView ?: return
        val tabLayout = decor.findViewById<TabLayout?>(ResIds.tabs) ?: return

        // The tab row is hidden when there are no presets. It is shown only when there is at least
        // one.
        val hasRanges = !params.ranges.isNullOrEmpty()
        tabLayout.visibility = if (hasRanges) View.VISIBLE else View.GONE
        val ranges = params.ranges ?: return
        if (ranges.isEmpty()) return

        // Old tabs and listeners are cleared first, so calling setupTabs again does not add
        // duplicates or fire handlers twice.
        tabLayout.removeAllTabs()
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.setClipToPadding(false)
        tabLayout.setPaddingRelative(
            DensityUtils.dpToPx(6),
            tabLayout.paddingTop,
            tabLayout.paddingEnd,
            tabLayout.paddingBottom
        )
        for (rangeData in ranges) {
            val tab = tabLayout.newTab()
            tab.view.setMinimumWidth(0)
            val tabView = createTabView(tabLayout.context, rangeData)
            tab.setCustomView(tabView)
            // Passing false adds the tab without selecting it, so no preset is applied when the
            // tabs are built.
            tabLayout.addTab(tab, false)
        }

        tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    handleTabSelected(tabLayout, params)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                // Reselection also applies the range, so tapping the current tab again after days
                // were picked by hand restores that preset.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    handleTabSelected(tabLayout, params)
                }
            }
        )
    }

    /**
     * selectedTabPosition is -1 when nothing is selected, and getOrNull then returns null, so the
     * method exits.
     */
    private fun handleTabSelected(tabLayout: TabLayout, params: DatePickerOptions) {
        if (ignoreSelection) return
        val idx = tabLayout.selectedTabPosition
        val rangeData = params.ranges?.getOrNull(idx) ?: return
        // Both ends must lie within the allowed dates. If either is outside, the message is shown,
        // the tab highlight and the whole selection are cleared, and the views are refreshed.
        if (!params.constraints.isInRange(rangeData.start) || !params.constraints.isInRange(rangeData.end)) {
            params.displayConfig?.showResource(TextRes.rangeOutOfBounds)
            val selectedTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
            // The tab view's selected flag is cleared directly as well as through selectTab(null).
            selectedTab?.view?.isSelected = false
            tabLayout.selectTab(null)
            params.constraints.dateSelectionStart = null
            params.constraints.dateSelectionEnd = null
            onTabSelectedListener.refreshViews()
            return
        }
        params.constraints.dateSelectionStart = rangeData.start
        params.constraints.dateSelectionEnd = rangeData.end
        onTabSelectedListener.refreshViews()
    }

    fun restoreSelectedTab() {
        if (params !is DatePickerOptions) return
        val ranges = params.ranges
        if (ranges.isNullOrEmpty()) return
        val decor = dialog.window?.decorView ?: return
        val tabLayout = decor.findViewById<TabLayout?>(ResIds.tabs) ?: return

        val start = params.constraints.dateSelectionStart
        val end = params.constraints.dateSelectionEnd
        // An index of -1 means no preset matches, and getTabAt(-1) then returns null.
        val selectedIndex = if (start != null && end != null) {
            ranges.indexOfFirst { it.start == start && it.end == end }
        } else {
            -1
        }
        val targetTab = tabLayout.getTabAt(selectedIndex)
        // When no tab matches, the highlight is removed from the tab view that is still selected.
        if (targetTab == null) {
            val currentTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
            currentTab?.view?.isSelected = false
        }
        val apply = Runnable {
            // selectTab calls the listener during this call, so the flag must be set before it and
            // cleared right after.
            ignoreSelection = true
            tabLayout.selectTab(targetTab)
            ignoreSelection = false
        }
        // A measured width of 0 means the layout has not happened yet, so the selection is posted
        // to run after layout.
        if (tabLayout.measuredWidth == 0) {
            tabLayout.post(apply)
        } else {
            apply.run()
        }
    }

    /**
     * Builds a 30dp-high label. The corner radius equals the height, which makes the ends fully
     * round.
     */
    private fun createTabView(context: Context, rangeItem: DatePickerRangeData): View {
        val tabView: TextView = TextView(context)
        val height = 30
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(height))
        val margin = 6
        layoutParams.marginStart = DensityUtils.dpToPx(margin)
        layoutParams.marginEnd = DensityUtils.dpToPx(margin)
        tabView.layoutParams = layoutParams
        val padding = 10
        val paddingPx = DensityUtils.dpToPx(padding)
        tabView.setPaddingRelative(paddingPx, 0, paddingPx, 0)
        tabView.minimumWidth = DensityUtils.dpToPx(60)
        tabView.text = rangeItem.title
        tabView.textSize = 14f
        tabView.gravity = Gravity.CENTER

        // The selected state is listed first because the empty state set matches every view. The
        // order is the same in the background below.
        val textColor = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(
                ColorUtils.getColor(context, ColorRes.tabSelected),
                ColorUtils.getColor(context, ColorRes.tabTextNormal)
            )
        )
        tabView.setTextColor(textColor)

        // The selected background uses the selected color at 10% alpha with a 1dp stroke in the
        // full color.
        val selectedDrawable = ShapeFactory.createStrokedDrawable(
            cornerRadius = DensityUtils.dpToPxFloat(height),
            solidColor = ColorAlphaUtils.withAlphaFraction(ColorUtils.getColor(context, ColorRes.tabSelected), 0.1f),
            strokeWidth = DensityUtils.dpToPx(1),
            strokeColor = ColorUtils.getColor(context, ColorRes.tabSelected)
        )
        val unselectedDrawable = ShapeFactory.createRoundedDrawable(
            cornerRadius = DensityUtils.dpToPxFloat(height),
            solidColor = ColorUtils.getColor(context, ColorRes.tabBackgroundNormal)
        )
        val bg: StateListDrawable = StateListDrawable()
        bg.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        bg.addState(intArrayOf(), unselectedDrawable)
        tabView.background = bg
        return tabView
    }

    /**
     * Builds the default preset list: today, yesterday, this week, last week, this month and last
     * month. The week ranges use dateSelectionFirstDayOfWeek.
     */
    companion object RangeItemBuilder {

        fun buildItems(params: DatePickerParams): MutableList<DatePickerRangeData> {
            // Keeps every preset and clips any that overlap the allowed dates.
            return buildItemsWithOptions(params, coerceInRange = true, removeOutOfRange = false)
        }

        fun buildItemsWithOptions(
                params: DatePickerParams,
                coerceInRange: Boolean,
                removeOutOfRange: Boolean
        ): MutableList<DatePickerRangeData> {
            val items = mutableListOf<DatePickerRangeData>()
            val companion = DatePickerRangeData.Companion
            items.add(companion.today())
            items.add(companion.yesterday())
            val firstDay = params.constraints.dateSelectionFirstDayOfWeek
            items.add(companion.thisWeek(firstDay))
            items.add(companion.lastWeek(firstDay))
            items.add(companion.thisMonth())
            items.add(companion.lastMonth())
            // Filtering happens only for DatePickerOptions whose isRangeSelectable is false. In
            // every other case the six presets are returned unchanged.
            if (params is DatePickerOptions && !params.isRangeSelectable) {
                val limitRange = LongRange(params.constraints.dateStart, params.constraints.dateEnd)
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val rangeItem = iterator.next()
                    // 与可选范围有交集的区间保留，可选地收缩到范围内
                    if (rangeItem.start <= limitRange.last && rangeItem.end >= limitRange.first) {
                        if (coerceInRange) {
                            rangeItem.start = rangeItem.start.coerceIn(limitRange)
                            rangeItem.end = rangeItem.end.coerceIn(limitRange)
                        }
                        continue
                    }
                    // An item such as 6000..7000 has no overlap. It is removed only when
                    // removeOutOfRange is true; otherwise it stays unchanged.
                    if (removeOutOfRange) {
                        iterator.remove()
                    }
                }
            }
            return items
        }
    }
}
