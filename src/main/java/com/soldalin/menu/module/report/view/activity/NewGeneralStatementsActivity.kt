/*
 * Shows a server-described report as a table with a fixed left column, a header row, a value grid
 * and a totals row, plus a top filter bar, a search box with suggestions and a side drawer of
 * advanced filters. onCreate reads the intent extras, wires the listeners and adapters, then asks
 * the presenter for report types and for the screen definition of the current type. The presenter
 * answers through the public result callbacks: onScreenResult sorts each filter into the drawer
 * list, the top bar or the search box, and onContentResult renders the table. Every query is
 * rebuilt from that filter state by buildRequestJson and sent with presenter.loadContent. The four
 * bean lists back the four table adapters and are refilled in place, with the header columns built
 * before the row cells.
 */
package com.soldalin.menu.module.report.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.GeneralRightAdapter
import adapter.GeneralTableAdapter
import adapter.PopupChildAdapter
import app.android.util.DensityUtils
import c4.DrawerUtils
import com.blankj.utilcode.util.KeyboardUtils
import dialog.CategoryDialog
import ui.widget.LoadingDialog
import com.ch999.soldalin.base.bean.CategoryBean
import com.ch999.soldalin.base.bean.CategoryOption
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soldalin.menu.bean.GeneralStatementsBean
import com.soldalin.menu.bean.MultiGeneralScreenData
import com.soldalin.menu.bean.StatementContentData
import com.soldalin.menu.bean.StatementScreenChildData
import com.soldalin.menu.bean.StatementScreenData
import com.soldalin.menu.bean.StatementScreenTreeData
import com.soldalin.menu.module.report.model.data.ReportFilterInfo
import com.soldalin.menu.module.report.model.data.ReportLinkSearchBean
import com.soldalin.menu.module.report.model.data.ReportScreenData
import e7.ResultData
import com.squareup.otto.Subscribe
import fq.PercentUtils
import fq.ScreenFilterHelper
import log.Logger
import hq.FilterAdapter
import hq.LinkSearchAdapter
import hq.ScreenAdapter
import hq.ScreenPopupAdapter
import hq.SortAdapter
import io.realm.Realm
import iq.ScreenItemHolder
import jq.GeneralStatementsPresenter
import app.bus.Message2 as BusEvent
import app.bus.MainThreadBus as EventBus
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CancelAdapt
import me.jessyan.autosize.utils.ScreenUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import app.res3.ToastHelper
import s8.LayoutIds
import s8.ResourceIds
import s8.StringIds
import t8.ActivityBinding
import v6.BaseActivity
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.properties.Delegates

/**
 * 通用报表
 */
class NewGeneralStatementsActivity : BaseActivity<GeneralStatementsPresenter>(), CancelAdapt {

    // region properties

    private var _viewbinding: ActivityBinding? = null
    /**
     * Non-null view of the binding that onCreate inflates; any access before that point throws
     * because of the `!!`.
     */
    val viewbinding: ActivityBinding
        get() = _viewbinding!!
    /**
     * Pixel size of the display read once in onCreate; Delegates.notNull makes any earlier read
     * throw, so setDrawerWidth must not run before onCreate sets these.
     */
    private var screenWidth by Delegates.notNull<Int>()
    private var screenHigh by Delegates.notNull<Int>()
    private var filterAdapter: FilterAdapter? = null
    private var screenAdapter: ScreenAdapter? = null
    private var popupAdapter: PopupChildAdapter? = null
    private var linkSearchAdapter: LinkSearchAdapter? = null
    private var popupView: View? = null
    private var screenPopup: PopupWindow? = null
    private var screenPopupView: View? = null
    private var topPopup: PopupWindow? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * The single non-advanced type-3 screen item, which drives the top search box; when it is null
     * the search box is hidden and the advanced button is shown instead.
     */
    private var searchFilter: StatementScreenData? = null
    /**
     * Copy of the content last rendered with keep = true; sortColumn sorts a copy of it and
     * restores its row order when a column returns to the DEFAULT state.
     */
    private var lastContent: StatementContentData? = null
    /**
     * Report type whose value equals `type`; its value is also the suffix of the keys used to look
     * up saved filters in Realm.
     */
    private var selectedChild: StatementScreenChildData? = null
    /**
     * Chosen search category; its value goes with every suggestion request, and while it is null
     * no suggestion request is made.
     */
    private var selectedSearchChild: StatementScreenChildData? = null
    private var realm: Realm? = null
    private var showAdvanced: Boolean = false
    /**
     * Set when a drawer filter opens another screen; reloadIfNeeded consumes it once the result
     * comes back, to refresh the screen definition.
     */
    private var shouldReload: Boolean = false
    /**
     * Gate for restoreDrawerFilter and restoreTopFilter; while false neither reads the saved
     * filters.
     */
    private var needFilterInfo: Boolean = false

    /**
     * Backing lists for the title, totals, value and left-column adapters created below; they are
     * cleared and refilled in place and the adapters notified, so the list objects must never be
     * replaced.
     */
    private val titleNavigationBeans: MutableList<GeneralStatementsBean> = mutableListOf()
    private val bottomNavigationBeans: MutableList<GeneralStatementsBean> = mutableListOf()
    private val valueBeans: MutableList<GeneralStatementsBean> = mutableListOf()
    private val leftNavigationBeans: MutableList<GeneralStatementsBean> = mutableListOf()


    private val titleAdapter = SortAdapter(titleNavigationBeans)
    private val bottomAdapter = GeneralTableAdapter(bottomNavigationBeans)
    private val rightAdapter = GeneralRightAdapter(valueBeans)
    private val leftAdapter = GeneralTableAdapter(leftNavigationBeans)


    /**
     * Report types shown in the type popup, filled by onReportTypesResult and indexed by the
     * popup's click position.
     */
    private val popupItems: MutableList<StatementScreenChildData> = mutableListOf()
    /**
     * Advanced filters shown in the drawer list; buildRequestJson reads their current values for
     * each query.
     */
    val filterItems: MutableList<MultiGeneralScreenData> = mutableListOf()
    /**
     * Filters shown in the top bar, each with one ScreenItemHolder in screenHolders at the same
     * index.
     */
    private val screenItems: MutableList<StatementScreenData> = mutableListOf()
    private val keyword = ""

    /**
     * Report type sent to the presenter and, converted with toIntOrNull, as the "type" field of
     * each query; a non-numeric value becomes a JSON null.
     */
    private var type: String = "1"

    /**
     * Preset region from the intent; addScreenData copies it into the type-5 filter, and
     * onScreenResult clears both fields once the first query has used them.
     */
    private var areaId = ""
    private var area = ""

    /**
     * Width in pixels of the fixed first column; buildTitleColumns recomputes it from the first
     * header width on each render.
     */
    private var firstColumnWidth = DensityUtils.dp(100f)
    /**
     * While true, onScreenResult does not query content by itself; submitting a filter sets it to
     * false and choosing another report type sets it back to true.
     */
    private var isFirstLoad = true
    private var lastSearchText = ""

    /**
     * Copy of the drawer filters as first received, which the reset button copies back into
     * filterItems.
     */
    private var filterItemsSnapshot = mutableListOf<MultiGeneralScreenData>()


    private var screenHolders = mutableListOf<ScreenItemHolder>()
    /**
     * Normally true; the suggestion click sets it false just before writing into the search box,
     * so the debounced callback drops that one text change and sets it back to true.
     */
    private var ignoreTextChange = true
    private var searchSubscription: Subscription? = null

    private var selectedCategoryIds: String = ""
    /**
     * Makes applyDataType copy the preselected data-type option into the filter value only once;
     * after that the user's own choice is kept.
     */
    private var needSelectCheck = true
    private var categoryOptions = mutableListOf<CategoryOption>()

    // endregion

    override fun presenterClass(): Class<GeneralStatementsPresenter> = GeneralStatementsPresenter::class.java

    // region Content parsing helpers

    private fun buildHeaderBeans(data: StatementContentData): List<GeneralStatementsBean> {
        // Builds the totals row in header order: each header key picks the total with that key or
        // an empty bean, and takes the header's width and title, so every row lines up with the
        // header columns; a null total list gives an empty row.
        return data.total?.let { totals ->
            val headerList = mutableListOf<GeneralStatementsBean>()
            val totalMap = hashMapOf<String, GeneralStatementsBean>()
            totals.forEach { totalMap[it.key] = it }
            data.header.forEach { bean ->
                val matched = totalMap[bean.key] ?: GeneralStatementsBean("")
                // An empty header width falls back to the width derived from the title, so grid
                // spans are always computed from a number.
                matched.width =
                    bean.width.ifEmpty { columnWidthOf(bean.title).toString() }
                matched.title = bean.title
                headerList.add(matched)
            }
            totalMap.clear()
            headerList
        } ?: mutableListOf()
    }

    /**
     * Same alignment as buildHeaderBeans for each value row: cells are reordered to the header
     * keys, missing keys become empty beans and extra keys are dropped, so a row always has
     * exactly header.size cells.
     */
    private fun buildValueRows(data: StatementContentData): List<List<GeneralStatementsBean>> =
        data.values?.let { rows ->
            val result = mutableListOf<List<GeneralStatementsBean>>()
            rows.forEach { row ->
                val rowMap = hashMapOf<String, GeneralStatementsBean>()
                row.forEach { rowMap[it.key] = it }
                val mutableRow = mutableListOf<GeneralStatementsBean>()
                data.header.forEach { bean ->
                    val matched = rowMap[bean.key] ?: GeneralStatementsBean("")
                    matched.width =
                        bean.width.ifEmpty { columnWidthOf(bean.title).toString() }
                    matched.title = bean.title
                    mutableRow.add(matched)
                }
                result.add(mutableRow)
                rowMap.clear()
            }
            result
        } ?: listOf()

    /**
     * Width in grid units from the title length: 100 for up to six characters, then 12 more per
     * extra character; for example an eight-character title gives 100 + 2 × 12 = 124, and a null
     * or blank title gives 100.
     */
    private fun columnWidthOf(title: String?): Int =
        title.takeIf { !it.isNullOrBlank() }
            ?.let { if (it.length > 6) 100 + (it.length - 6) * 12 else 100 }
            ?: 100

    /**
     * Sends all-digit strings as Int only when the round trip is exact: "42" becomes 42, while
     * "007" stays a string because 7 prints as "7", and "12.5" stays a string because it has a
     * dot.
     */
    private fun parseValue(value: String): Any =
        if (isNumeric(value)) value.toIntOrNull()?.takeIf { it.toString() == value } ?: value else value

    /**
     * The `*` quantifier also lets the empty string match, so parseValue receives "" unchanged
     * (toIntOrNull gives null and the original string is kept).
     */
    fun isNumeric(str: String): Boolean {
        val pattern = Pattern.compile("^[0-9]*$")
        val matcher = pattern.matcher(str)
        return matcher.matches()
    }

    /**
     * Sort key for a cell text: a plain number is used as it is, a percentage is parsed without
     * its sign, and anything else falls back to its digit groups; blank text sorts as 0.
     */
    private fun parseMsgToFloat(msg: String?): Float {
        if (msg.isNullOrBlank()) {
            return 0f
        }
        var value = msg.toFloatOrNull()
        if (value != null) {
            return value
        }
        if (PercentUtils.isPercent(msg)) {
            val percentValue = PercentUtils.replace(msg, "%", "")
            value = percentValue.toFloatOrNull()
        }
        if (value != null) {
            return value
        }
        // Fall back to the digits contained in the text
        val newString = StringBuffer()
        // Every number found is appended in order, so "3 x 5.5" yields "35.5", while a fraction
        // such as "1/2" yields "1/2", which toFloatOrNull rejects, so the result is 0.
        val matcher = Pattern.compile("\\d+([/.]\\d+)?").matcher(msg)
        while (matcher.find()) {
            newString.append(matcher.group())
        }
        if (newString.isEmpty()) {
            newString.append(0)
        }
        return newString.toString().toFloatOrNull() ?: 0f
    }

    /**
     * Sorts the value rows by a header column and re-renders without replacing lastContent, so the
     * unsorted order is kept for the next DEFAULT state.
     */
    private fun sortColumn(position: Int) {
        val currentContent = lastContent ?: return
        val dataContent = currentContent.copy()
        val targetType = nextSortType(titleAdapter.sortType, position)
        titleAdapter.setSortType(targetType, position)

        val values = when (targetType) {
            // DEFAULT goes back to the order stored in lastContent instead of sorting.
            SortAdapter.SortType.DEFAULT -> lastContent?.values
            SortAdapter.SortType.DOWN -> dataContent.values.sortedByDescending {
                // Title positions skip the first header column, while each row still holds the
                // left-column cell at index 0, so the row cell for title position p is p + 1.
                parseMsgToFloat(it[position + 1].msg)
            }

            else -> dataContent.values.sortedBy {
                parseMsgToFloat(it[position + 1].msg)
            }
        }
        values?.let { dataContent.values = it }
        renderContent(dataContent)
    }

    /**
     * Collects the values of selected leaves depth first: a node with children contributes only
     * what its subtree collects, and a leaf counts only if selectAll is set and its value is not
     * blank; a null node gives an empty list.
     */
    private fun collectSelectedValues(child: StatementScreenTreeData?): ArrayList<String> {
        val result = arrayListOf<String>()
        child?.let {
            if (it.tree.isNullOrEmpty()) {
                if (it.selectAll && !it.value.isNullOrBlank()) {
                    result.add(it.value)
                }
            } else {
                it.tree.forEach { item ->
                    val subValues = collectSelectedValues(item)
                    if (subValues.isNotEmpty()) {
                        result.addAll(subValues)
                    }
                }
            }
        }
        return result
    }

    /**
     * Wide mode sets the drawer to half the screen height, normal mode to 80% of the screen width;
     * for example a 1080-pixel width gives an 864-pixel drawer.
     */
    fun setDrawerWidth(wide: Boolean) {
        val params = findViewById<LinearLayout>(ResourceIds.drawerContent).layoutParams
        if (wide) {
            params.width = (screenHigh * 0.5).toInt()
        } else {
            params.width = (screenWidth * 0.8).toInt()
        }
        findViewById<LinearLayout>(ResourceIds.drawerContent).layoutParams = params
    }

    /**
     * Concatenates the selected leaf values of each top-level node, keeping the tree order.
     */
    private fun collectTreeValues(treeList: List<StatementScreenTreeData>): ArrayList<String> {
        val result = arrayListOf<String>()
        treeList.forEach {
            val subValues = collectSelectedValues(it)
            if (subValues.isNotEmpty()) {
                result.addAll(subValues)
            }
        }
        return result
    }
    // endregion

    // region Lifecycle

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request 1000 is handled, and only when it returns RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1000 -> {
                // Refreshes the screen definition first if a drawer filter set shouldReload before
                // opening the other screen.
                reloadIfNeeded()
                val updated = intent?.getSerializableExtra("resultData") as StatementScreenData
                // Replaces the first drawer filter that has the same key, title and type as the
                // returned data, then redraws the drawer list.
                for (existing in filterItems) {
                    if (existing.content.key == updated.key && existing.content.title == updated.title && existing.content.type == updated.type) {
                        existing.content = updated
                        break
                    }
                }
                filterAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Back first closes an open drawer and restores its normal width; only when the drawer is
     * closed does the presenter get back() and the activity finish.
     */
    override fun onBackPressed() {
        if (DrawerUtils.isOpen()) {
            DrawerUtils.close(this)
            setDrawerWidth(false)
        } else {
            presenter?.back()
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The portrait branch reads the two entries of getScreenSize the other way round, then
        // both redraw the top-bar popups and reset the fixed row heights.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            AutoSizeConfig.getInstance().screenWidth = ScreenUtils.getScreenSize(this)[1]
            AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenSize(this)[0]
            updateScreenLayoutSize(true)
        } else {//竖屏
            AutoSizeConfig.getInstance().screenWidth = ScreenUtils.getScreenSize(this)[0]
            AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenSize(this)[1]
            updateScreenLayoutSize(false)
        }
        updateHeights()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set as content before super.onCreate, so anything that
        // super.onCreate reaches through viewbinding already finds the views.
        _viewbinding = ActivityBinding.inflate(layoutInflater)
        val root = viewbinding.root
        viewbinding.lifecycleOwner = this
        setContentView(root)
        super.onCreate(savedInstanceState)
        // From API 28 the window also draws into the short-edge display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        // Screen size must be read before setDrawerWidth, which depends on it.
        screenWidth = resources.displayMetrics.widthPixels
        screenHigh = resources.displayMetrics.heightPixels
        setDrawerWidth(false)
        viewbinding.presenter = presenter
        presenter?.attach(this)
        loadingDialog = LoadingDialog(this)
        // Each extra replaces its default only when present; without a "type" extra the report
        // type stays "1".
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type") ?: ""
        }
        if (intent.getStringExtra("areaId") != null) {
            areaId = intent.getStringExtra("areaId") ?: ""
        }
        if (intent.getStringExtra("area") != null) {
            area = intent.getStringExtra("area") ?: ""
        }
        // Listeners are set before initViews and before the first presenter calls, so the first
        // results find the search box and the scroll links already attached.
        EventBus.getInstance().register(this)
        initListeners()
        initViews()

        // Shows the empty state without a refresh button until the first content arrives.
        switchViewState(true, false)
        refreshPresenterTitle()
        updateHeights()
    }

    override fun onDestroy() {
        // Stops the debounced search subscription and closes any Realm instance before the
        // activity goes away.
        searchSubscription?.unsubscribe()
        realm?.close()
        super.onDestroy()
        EventBus.getInstance().unregister(this)
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard through the helper when leaving, so the input method does not keep
        // hold of this window.
        KeyboardUtils.fixSoftInputLeaks(window)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Multi-touch gestures are consumed and never reach the tables.
        if (event.pointerCount >= 2) {
            return true
        }
        // Stop both tables when the other one is touched while still scrolling
        if (viewbinding.rlvPartAnalyzeLeft.scrollState != RecyclerView.SCROLL_STATE_IDLE &&
            isTouchInside(viewbinding.rlvPartAnalyzeRight, event.x, event.y)
        ) {
            // A touch on one table while the other is still scrolling stops both and is consumed,
            // so the two lists do not drift apart.
            viewbinding.rlvPartAnalyzeLeft.stopScroll()
            viewbinding.rlvPartAnalyzeRight.stopScroll()
            return true
        }
        if (viewbinding.rlvPartAnalyzeRight.scrollState != RecyclerView.SCROLL_STATE_IDLE &&
            isTouchInside(viewbinding.rlvPartAnalyzeLeft, event.x, event.y)
        ) {
            viewbinding.rlvPartAnalyzeRight.stopScroll()
            viewbinding.rlvPartAnalyzeLeft.stopScroll()
            return true
        }
        return super.dispatchTouchEvent(event)
    }
    // endregion

    // region EventBus

    @Subscribe
    fun busEvent(event: BusEvent) {
    }
    // endregion

    // region Results

    fun onReportTypesResult(result: ResultData<List<StatementScreenChildData>>) {
        // On success the report types are replaced and the one whose value equals `type` is marked
        // selected and its name published; a failure only shows the server message.
        if (result.isSucceed()) {
            result.data?.let { list ->
                popupItems.clear()
                popupItems.addAll(list)
                popupItems.firstOrNull { it.value == type }?.let { data ->
                    presenter?.liveSelectedName()?.setValue(data.name)
                    data.selected = true
                    selectedChild = data
                }
                popupAdapter?.notifyDataSetChanged()
            }
        } else {
            ToastHelper.show(result.msg)
        }
    }

    fun onContentResult(result: ResultData<StatementContentData>) {
        // Any reply ends the loading dialog; a successful reply without a header leaves the table
        // as it was.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        if (result.isSucceed()) {
            if (result.data?.header != null) {
                setDateText(result.data?.date)
                // The sort state is reset and the content is kept as lastContent, so sorting
                // always starts from the server order.
                titleAdapter.resetSort()
                renderContent(result.data, true)
            }
        } else {
            // A failed reply hides the date and shows the empty state with its refresh button.
            setDateText(null)
            switchViewState(true)
            ToastHelper.show(result.msg)
        }
        updateHeights()
    }

    fun onLinkSearchResult(result: ResultData<List<ReportLinkSearchBean>>) {
        // A failed suggestion reply hides the suggestion list instead of showing an error.
        if (result.isSucceed()) {
            showLinkSearch(result.data)
        } else {
            hideLinkSearch()
        }
    }

    /**
     * Rebuilds all filter state from the screen definition: the drawer, top-bar and search lists
     * are cleared, each item is sorted by addScreenData, and saved filters are applied only when
     * the server says it has no cached values.
     */
    fun onScreenResult(result: ResultData<ReportScreenData>) {
        if (!result.isSucceed()) {
            ToastHelper.show(result.msg)
            return
        }
        val data = result.data
        if (data != null) {
            val serverCache = data.serverCache
            val list = data.list
            if (list != null) {
                filterItems.clear()
                screenItems.clear()
                searchFilter = null
                list.forEach { addScreenData(it) }
                if (serverCache == false) {
                    restoreDrawerFilter()
                }
                filterAdapter?.notifyDataSetChanged()
                if (serverCache == false) {
                    restoreTopFilter()
                }
                // setupTopScreen and applyDataType must run after the lists are rebuilt, because
                // they read and reshape the new items.
                setupTopScreen()
                applyDataType()
                // On the first load the content is not queried here; it is queried once a filter
                // is submitted, or at once when a region preset came with the intent.
                if (!isFirstLoad) {
                    presenter?.loadContent(buildRequestJson())
                }
                if (areaId.isNotEmpty()) {
                    presenter?.loadContent(buildRequestJson())
                    // The preset region is used for one query only, so later screen loads keep the
                    // user's own choice.
                    areaId = ""
                    area = ""
                }
            }
        }
        filterAdapter?.setOnFilterChangeListener(object : FilterAdapter.OnFilterChangeListener {})
    }

    fun onCategoryResult(result: ResultData<CategoryBean>) {
        if (result.isSucceed()) {
            categoryOptions.clear()
            if (!result.data?.areaOptions.isNullOrEmpty()) {
                result.data?.areaOptions?.let {
                    categoryOptions.addAll(it)
                    showCategoryDialog()
                }
            }
        } else {
            ToastHelper.show(result.msg)
        }
    }
    // endregion

    // region Filter

    private fun addScreenData(screenData: StatementScreenData) {
        // Advanced items go to the drawer, wrapped with their type as the view kind; other item
        // types are dropped, though the snapshot is still refreshed.
        if (screenData.advance) {
            val data = when (screenData.type) {
                1 -> MultiGeneralScreenData(screenData, 1)
                2 -> {
                    // Date-range items take their start and end from the first two default values,
                    // or "" when there are fewer.
                    screenData.startTime = screenData.defaultValue.getOrNull(0) ?: ""
                    screenData.endTime = screenData.defaultValue.getOrNull(1) ?: ""
                    MultiGeneralScreenData(screenData, 2)
                }
                3 -> MultiGeneralScreenData(screenData, 3)
                4 -> MultiGeneralScreenData(screenData, 4)
                5 -> {
                    // A region preset from the intent overrides the region filter's value and
                    // display text.
                    if (areaId.isNotEmpty()) {
                        screenData.listValue = arrayListOf(areaId)
                        screenData.content = area
                    }
                    MultiGeneralScreenData(screenData, 5)
                }
                7 -> MultiGeneralScreenData(screenData, 7)
                else -> null
            }
            if (data != null) {
                filterItems.add(data)
            }
            updateFilterSnapshot()
        } else if (screenData.type == 3) {
            searchFilter = screenData
        } else {
            screenItems.add(screenData)
        }
    }

    private fun updateFilterSnapshot() {
        // The snapshot is replaced only when the helper returns a copy; on null the previous
        // snapshot stays.
        val safeFilterItems = ScreenFilterHelper.copyList(filterItems)
        if (safeFilterItems != null) {
            filterItemsSnapshot.clear()
            filterItemsSnapshot.addAll(safeFilterItems)
        }
    }

    /**
     * Proceeds only when saved filters are enabled, drawer filters exist and a saved record for
     * "drawer" plus the report type holds a parsable list.
     */
    private fun restoreDrawerFilter() {
        if (!needFilterInfo) return
        if (filterItems.isEmpty()) return
        val info = findFilterInfo("drawer") ?: return
        val filterList = parseFilterList(info.filterInfo)
        if (filterList.isNullOrEmpty()) return
    }

    /**
     * Same checks as restoreDrawerFilter, using the top-bar filters and the "top" record.
     */
    private fun restoreTopFilter() {
        if (!needFilterInfo) return
        if (screenItems.isEmpty()) return
        val info = findFilterInfo("top") ?: return
        val filterList = parseFilterList(info.filterInfo)
        if (filterList.isNullOrEmpty()) return
    }

    /**
     * Checks date ranges before querying: any range with an empty bound blocks the query and names
     * the missing bound, the start when startTime is empty, otherwise the end.
     */
    private fun submitFilter(saveFilter: Boolean) {
        KeyboardUtils.hideSoftInput(this)
        val timeItems = filterItems.filter { it.content.type == 2 }
        var valid = true
        var message = ""
        for (item in timeItems) {
            if (item.content.listValue.any { it.isEmpty() }) {
                message = if (item.content.startTime.isEmpty()) "请选择开始时间" else "请选择结束时间"
                valid = false
                break
            }
        }
        submitChecked(saveFilter, valid, message)
    }

    private fun submitChecked(saveFilter: Boolean, valid: Boolean, message: String) {
        if (valid) {
            // A valid submit clears the table, shows the loading dialog and leaves first-load
            // mode, so later screen reloads query content themselves.
            clearContent()
            loadingDialog?.show()
            isFirstLoad = false
            presenter?.loadContent(buildRequestJson())
            // Only the drawer's confirm button passes saveFilter, which tells the presenter the
            // filters were confirmed.
            if (saveFilter) {
                presenter?.onFilterConfirmed()
            }
            hideLinkSearch()
        } else {
            ToastHelper.show(message)
        }
    }

    /**
     * Runs at most once per flag set, since the flag is cleared before the refresh is requested.
     */
    private fun reloadIfNeeded() {
        if (!shouldReload) return
        shouldReload = false
        presenter?.refreshScreen()
    }

    /**
     * Flattens all filter state into one JSON object: "type", then each drawer filter, then each
     * top-bar filter, then the search text; a key set by more than one filter keeps the last value
     * written.
     */
    private fun buildRequestJson(): String {
        val jsonObject = JSONObject()
        jsonObject["type"] = type.toIntOrNull()
        filterItems.forEach { data ->
            if (data.content.type == 4) {
                jsonObject[data.content.key] = data.content.selected
            } else {
                putFilterData(jsonObject, data)
            }
        }
        screenItems.forEach { putScreenData(jsonObject, it) }
        searchFilter?.let { filter ->
            if (filter.list.isNullOrEmpty()) {
                if (!viewbinding.inTop.searchEdit.text.toString().isBlank()) {
                    jsonObject[filter.key] = viewbinding.inTop.searchEdit.text.toString()
                }
            } else {
                filter.list?.firstOrNull { it.name == presenter?.liveSearchCategory()?.value }?.let { child ->
                    jsonObject[child.value] = viewbinding.inTop.searchEdit.text.toString()
                }
            }
        }
        return jsonObject.toJSONString()
    }

    private fun putFilterData(json: JSONObject, data: MultiGeneralScreenData) {
        // A filter without a list value sends its single value through parseValue and sends
        // nothing when it is empty; a list value becomes a JSON array with empty entries skipped,
        // so a list of only empty strings sends [].
        if (data.content.listValue.isNullOrEmpty()) {
            val value = data.content.value
            if (!value.isNullOrEmpty()) json[data.content.key] = parseValue(value)
        } else {
            val value = JSONArray()
            data.content.listValue.forEach {
                if (it.isNotEmpty()) {
                    value.add(parseValue(it))
                }
            }
            json[data.content.key] = value
        }
    }
    // endregion
    // region Rendering

    private fun renderContent(data: StatementContentData?, keep: Boolean = false) {
        // All four lists are cleared first, so a null or empty result leaves an empty table behind
        // the empty-state view.
        titleNavigationBeans.clear()
        valueBeans.clear()
        bottomNavigationBeans.clear()
        leftNavigationBeans.clear()

        if (data == null) switchViewState(true)
        if (data != null) {
            if (data.values.isNullOrEmpty()) {
                switchViewState(true)
            } else {
                switchViewState(false)
            }
        }
        data?.let {
            // Rows and totals are aligned to the header before any list is built; sortColumn
            // relies on this when it indexes cells by position.
            data.values = buildValueRows(it)
            data.total = buildHeaderBeans(it)
        }

        data?.let {
            // Title columns must be built before the rows, because buildLeftAndValueRows clears
            // the header beans that buildTitleColumns also puts into valueBeans.
            buildTitleColumns(it.header)
            buildBottomRows(it.total)
            buildLeftAndValueRows(it.values)
        }
        if (keep) {
            // A copy is kept, so a later sort that replaces the values of its own copy still
            // leaves this stored order.
            lastContent = data?.copy()
        }
        bottomAdapter.notifyDataSetChanged()
        titleAdapter.notifyDataSetChanged()
        rightAdapter.notifyDataSetChanged()
        leftAdapter.notifyDataSetChanged()
    }

    /**
     * Empties the table and the page title without changing the empty-state view.
     */
    private fun clearContent() {
        presenter?.liveTitle()?.setValue("")
        leftNavigationBeans.clear()
        titleNavigationBeans.clear()
        valueBeans.clear()
        bottomNavigationBeans.clear()
        leftAdapter.notifyDataSetChanged()
        titleAdapter.notifyDataSetChanged()
        rightAdapter.notifyDataSetChanged()
        bottomAdapter.notifyDataSetChanged()
    }

    /**
     * The first header column becomes the page title and styles the fixed first-column header;
     * every other column goes to the scrolling header with a numeric width, and their sum becomes
     * the grid span count.
     */
    private fun buildTitleColumns(list: List<GeneralStatementsBean>) {
        var totalWidth = 0
        list.forEachIndexed { index, bean ->
            if (index == 0) {
                presenter?.liveTitle()?.setValue(bean.title)
                val backgroundColor = backgroundColorOf(bean)
                val textColor = textColorOf(bean)
                findViewById<AppCompatTextView>(ResourceIds.tvFirstTitle).setBackgroundColor(backgroundColor)
                findViewById<AppCompatTextView>(ResourceIds.tvFirstTitle).setTextColor(textColor)
            } else {
                bean.titleNavigation = true
                titleNavigationBeans.add(bean)
                valueBeans.add(bean)
                // A non-numeric width counts as 100, and the cleaned number is written back so the
                // span lookups read the same value.
                val width = if (bean.width.isNotEmpty()) {
                    bean.width.toIntOrNull() ?: 100
                } else {
                    columnWidthOf(bean.title)
                }
                bean.width = width.toString()
                totalWidth += width
            }
        }
        // For example header widths of 120 and 80 after the first column give a span count of 200;
        // a header with only the first column still gets a span count of 1.
        setupSpanSize(if (totalWidth == 0) 1 else totalWidth)
        firstColumnWidth = DensityUtils.dp(100f)
        // The fixed column is 100dp unless the first header bean has its own width, read as a dp
        // value.
        val firstWidth = list.getOrNull(0)?.width
        if (!firstWidth.isNullOrEmpty()) {
            firstColumnWidth = DensityUtils.dp(firstWidth.toFloat())
        }
        val params = findViewById<LinearLayout>(ResourceIds.llFirstColumn).layoutParams
        params.width = firstColumnWidth
        findViewById<LinearLayout>(ResourceIds.llFirstColumn).layoutParams = params
    }

    // Each column spans as many cells as its width
    private fun setupSpanSize(spanCount: Int) {
        val rightManager = GridLayoutManager(this, spanCount)
        rightManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (valueBeans[position].width.isEmpty()) {
                    columnWidthOf(valueBeans[position].title)
                } else {
                    valueBeans[position].width.toIntOrNull() ?: 100
                }
            }
        }
        viewbinding.rlvPartAnalyzeRight.layoutManager = rightManager
        // The left column stays a plain vertical list, one cell per row.
        viewbinding.rlvPartAnalyzeLeft.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val bottomManager = GridLayoutManager(this, spanCount)
        bottomManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (bottomNavigationBeans[position].width.isEmpty()) {
                    columnWidthOf(bottomNavigationBeans[position].title)
                } else {
                    bottomNavigationBeans[position].width.toIntOrNull() ?: 100
                }
            }
        }
        viewbinding.bottom.layoutManager = bottomManager
        val titleManager = GridLayoutManager(this, spanCount)
        titleManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (titleNavigationBeans[position].width.isEmpty()) {
                    columnWidthOf(titleNavigationBeans[position].title)
                } else {
                    titleNavigationBeans[position].width.toIntOrNull() ?: 100
                }
            }
        }
        viewbinding.title.layoutManager = titleManager
    }

    /**
     * A blank date hides the date line; otherwise it is shown through the statementDate format
     * string.
     */
    private fun setDateText(date: String?) {
        if (date.isNullOrBlank()) {
            viewbinding.tvDate.text = ""
            viewbinding.tvDate.visibility = View.GONE
        } else {
            viewbinding.tvDate.text = getString(StringIds.statementDate, date)
            viewbinding.tvDate.visibility = View.VISIBLE
        }
    }
    // endregion

    // region Updates

    private fun updateTopScreenVisibility() {
        // With no search filter the advanced button replaces the search box; with one, the
        // category spinner shows when it has any categories and the category label only when it
        // has more than one.
        if (searchFilter == null) {
            viewbinding.inTop.root.visibility = View.GONE
            viewbinding.tvAdvanced.visibility = View.VISIBLE
        } else {
            viewbinding.inTop.root.visibility = View.VISIBLE
            viewbinding.tvAdvanced.visibility = View.GONE
            searchFilter?.list.let {
                if (it == null || it.isEmpty()) {
                    viewbinding.inTop.spinner.visibility = View.GONE
                    viewbinding.inTop.tvCategory.visibility = View.GONE
                } else if (it.size == 1) {
                    viewbinding.inTop.spinner.visibility = View.VISIBLE
                    viewbinding.inTop.tvCategory.visibility = View.GONE
                } else {
                    viewbinding.inTop.spinner.visibility = View.VISIBLE
                    viewbinding.inTop.tvCategory.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Resets the totals row, footer and header to 44dp each, after layout or orientation changes.
     */
    private fun updateHeights() {
        viewbinding.leftBottom.layoutParams = viewbinding.leftBottom.layoutParams.also {
            it.height = DensityUtils.dp(44f)
        }
        viewbinding.rightFooter.layoutParams = viewbinding.rightFooter.layoutParams.also {
            it.height = DensityUtils.dp(44f)
        }
        viewbinding.bottom.layoutParams = viewbinding.bottom.layoutParams.also {
            it.height = DensityUtils.dp(44f)
        }
        viewbinding.title.layoutParams = viewbinding.title.layoutParams.also {
            it.height = DensityUtils.dp(44f)
        }
    }

    @SuppressLint("NewApi")
    private fun updateScreenLayoutSize(landscape: Boolean) {
        // Lets each top-bar popup grow down to the bottom of the screen: the limit is the screen
        // height minus the anchor's top on screen.
        if (screenItems.isEmpty()) return
        val location = IntArray(2)
        viewbinding.topScreenAnchor.getLocationOnScreen(location)
        val maxHeight = ScreenUtils.getScreenSize(this)[1] - location[1]
        screenHolders.forEach { it.setMaxHeight(maxHeight, landscape) }
    }

    /**
     * Ties the "properties" filter to the chosen "dataType": on the first call the preselected
     * option becomes the value, then properties is cleared and its options are replaced by the
     * list mapped to that value.
     */
    private fun applyDataType() {
        val dataTypeItem = filterItems.firstOrNull { it.content.key == "dataType" }
        if (dataTypeItem != null) {
            if (needSelectCheck) {
                dataTypeItem.content.list?.firstOrNull { it.selected }?.let {
                    dataTypeItem.content.value = it.value
                }
                needSelectCheck = false
            }
            // Stops early if properties, its map, a matching entry or that entry's list is
            // missing; in every case past this point the properties value has already been
            // cleared.
            val propertiesItem = filterItems.firstOrNull { it.content.key == "properties" } ?: return
            propertiesItem.content.value = ""
            propertiesItem.content.listValue = arrayListOf()
            val map = propertiesItem.content.map ?: return
            val matched = map.firstOrNull { dataTypeItem.content.value == it.value } ?: return
            val newList = matched.list ?: return
            propertiesItem.content.list?.clear()
            propertiesItem.content.list?.addAll(newList)
        }
    }

    private fun setupHorizontalScroll() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Shows the left-edge indicator once the right table is scrolled between 21 and 200
            // pixels and hides it below 20; exactly 20 and anything from 201 up leave it as it is.
            viewbinding.rightScroll.setOnScrollChangeListener { _, scrollX, _, _, _ ->
                if (scrollX < 20) {
                    viewbinding.leftIndicatorScroll.setRightShow(false)
                } else if (21 <= scrollX && scrollX < 201) {
                    viewbinding.leftIndicatorScroll.setRightShow(true)
                }
            }
        } else {
            // Before API 23 there is no scroll callback here, so the indicator is always shown.
            viewbinding.leftIndicatorScroll.setRightShow(true)
        }
    }

    /**
     * The first total belongs to the fixed column, so only the rest go to the totals grid.
     */
    private fun buildBottomRows(list: List<GeneralStatementsBean>) {
        list.forEachIndexed { index, navigationBean ->
            if (index == 0) return@forEachIndexed
            navigationBean.bottomNavigation = true
            bottomNavigationBeans.add(navigationBean)
        }
    }

    private fun buildLeftAndValueRows(list: List<List<GeneralStatementsBean>>) {
        // Clearing only when rows exist drops the header beans that buildTitleColumns added, so
        // with no rows those beans stay in the value list.
        if (list.isNotEmpty()) {
            valueBeans.clear()
        }
        // The first cell of each row goes to the left column and the rest go, row after row, to
        // the value grid; for example 3 rows of 4 cells give 3 left cells and 9 value cells.
        list.forEach { beans ->
            beans.forEachIndexed { index, bean ->
                if (index == 0) {
                    bean.leftNavigation = true
                    leftNavigationBeans.add(bean)
                } else {
                    valueBeans.add(bean)
                }
            }
        }
    }

    private fun showCategoryDialog() {
        val dialogContext = context!!
        CategoryDialog(dialogContext, selectedCategoryIds, categoryOptions)
            .apply {
                setOnSelectListener(object : CategoryDialog.OnSelectListener {

                    // Writes the dialog choice into the first drawer filter of type 6 and redraws
                    // only that item: nothing chosen clears its text and ids, one shows that
                    // label, several show a count text.
                    override fun onSelected(list: ArrayList<CategoryOption>) {
                        for (index in 0 until filterItems.size) {
                            if (filterItems[index].content.type != 6) {
                                continue
                            }
                            if (list.isEmpty()) {
                                filterItems.getOrNull(index)?.content?.content = ""
                                filterItems.getOrNull(index)?.content?.listValue?.clear()
                            } else {
                                if (list.size == 1) {
                                    filterItems[index].content.content = list[0].label
                                } else {
                                    filterItems[index].content.content = "已选择${list.size}项"
                                }

                                // The chosen ids replace the whole list value, in the dialog's
                                // order.
                                filterItems[index].content.listValue = ArrayList<String>().apply {
                                    list.forEach {
                                        add(it.id)
                                    }
                                }
                            }
                            Logger.log("商品分类:${filterItems[index].content.listValue}")
                            filterAdapter?.notifyItemChanged(index)
                            break
                        }
                    }
                })
            }
            .show()
    }
    // endregion

    // region Helpers

    private fun backgroundColorOf(bean: GeneralStatementsBean) =
        Color.parseColor(bean.backgroundColor.ifEmpty { "#fafafa" })

    /**
     * Empty colors fall back to the fixed default hex values; a non-empty color string must be one
     * that Color.parseColor accepts.
     */
    private fun textColorOf(bean: GeneralStatementsBean) =
        Color.parseColor(bean.textColor.ifEmpty { "#828282" })

    /**
     * Toggles between the empty state and the table; the refresh button is shown by default and
     * hidden only when showButton is false.
     */
    private fun switchViewState(showError: Boolean, showButton: Boolean = true) {
        if (showError) {
            viewbinding.clError.visibility = View.VISIBLE
            viewbinding.content.visibility = View.GONE
            viewbinding.btnRefresh.visibility = if (!showButton) View.GONE else View.VISIBLE
        } else {
            viewbinding.clError.visibility = View.GONE
            viewbinding.content.visibility = View.VISIBLE
        }
    }

    /**
     * Saved filters are stored per report type under the flag followed by the type value, for
     * example "drawer" + "1" gives "drawer1"; without a selected type nothing is looked up.
     */
    private fun findFilterInfo(flag: String): ReportFilterInfo? {
        if (selectedChild == null) return null
        val query = Realm.getDefaultInstance().where(ReportFilterInfo::class.java)
        return query.equalTo("reportType", flag + selectedChild!!.value).findFirst()
    }

    /**
     * A null, blank or unparsable saved string gives null instead of an error.
     */
    private fun parseFilterList(filterInfo: String?) = filterInfo?.takeIf { !it.isBlank() }
        ?.let {
            try {
                Gson().fromJson<List<MultiGeneralScreenData>>(
                    it,
                    object : TypeToken<List<MultiGeneralScreenData>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }

    /**
     * The type popup is built once and then only shown again; picking a type resets the table, the
     * date and the drawer filters and asks the presenter to switch, while the screen definition is
     * reloaded through the presenter.
     */
    fun showTopPopup() {
        if (!showAdvanced) return
        if (topPopup == null) {
            val inflater = LayoutInflater.from(this)
            popupView = inflater.inflate(LayoutIds.popupTitle, null)
            popupView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            topPopup = PopupWindow(this)
            topPopup?.contentView = popupView
            topPopup?.width = ViewGroup.LayoutParams.MATCH_PARENT
            topPopup?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            topPopup?.isOutsideTouchable = true
            topPopup?.isFocusable = true
            topPopup?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            topPopup?.isTouchable = true

            // On API 23 and from API 28 clipping is turned off, so the popup can be placed over
            // the system bars.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                topPopup?.isClippingEnabled = false
            }
            val recyclerView = popupView?.findViewById<RecyclerView>(ResourceIds.rvReportType)
            popupAdapter = PopupChildAdapter(popupItems)
            recyclerView?.apply {
                layoutManager = GridLayoutManager(this@NewGeneralStatementsActivity, 3)
                adapter = popupAdapter
            }
            popupAdapter?.setOnItemClickListener { _, _, position ->
                isFirstLoad = true
                switchViewState(true, false)
                popupAdapter?.setSelectedPosition(position)
                presenter!!.liveSelectedName().setValue(popupItems[position].name)
                type = popupItems[position].value
                selectedChild = popupItems[position]
                clearContent()
                setDateText(null)
                filterItems.clear()
                filterAdapter?.notifyDataSetChanged()
                topPopup?.dismiss()
                presenter?.setType(type)
            }

            popupView?.findViewById<View>(ResourceIds.vBackground)?.setOnClickListener { topPopup?.dismiss() }

            topPopup?.showAsDropDown(viewbinding.inTitle.root)
            // Types are requested the first time the popup opens only if none have been loaded
            // yet.
            if (popupItems.isEmpty()) {
                presenter?.loadReportTypes()
            }
        } else {

            topPopup?.showAsDropDown(viewbinding.inTitle.root)
        }
    }

    /**
     * The category popup opens only when the search filter has more than one category; with one
     * there is nothing to choose.
     */
    fun showSearchCategoryPopup() {
        val filter = searchFilter ?: return
        if (!filter.list.isNullOrEmpty()) {
            if ((searchFilter!!.list?.size ?: 0) > 1) {
                screenPopup?.showAsDropDown(viewbinding.inTop.llCategory, 0, 0, Gravity.LEFT)
            }
        }
    }

    /**
     * A different column always starts with DOWN; the same column cycles DEFAULT, DOWN, UP, then
     * back to DEFAULT.
     */
    private fun nextSortType(sortType: SortAdapter.SortType, position: Int): SortAdapter.SortType {
        if (titleAdapter.selectedPosition != position) {
            return SortAdapter.SortType.DOWN
        }
        return when (sortType) {
            SortAdapter.SortType.DEFAULT -> SortAdapter.SortType.DOWN
            SortAdapter.SortType.DOWN -> SortAdapter.SortType.UP
            else -> SortAdapter.SortType.DEFAULT
        }
    }

    /**
     * Hides the suggestion list and empties its items, so it does not show stale entries when
     * shown again.
     */
    private fun hideLinkSearch() {
        viewbinding.rvLinkSearch.visibility = View.GONE
        linkSearchAdapter?.getItems()?.clear()
        linkSearchAdapter?.notifyDataSetChanged()
    }

    /**
     * Top-bar filters without a tree send their list value as an array, or else their raw value
     * string, which unlike putFilterData is not turned into a number; tree filters send only a
     * non-empty list value.
     */
    private fun putScreenData(json: JSONObject, data: StatementScreenData) {
        if (data.tree.isEmpty()) {
            if (data.listValue == null || data.listValue.isEmpty()) {
                val value = data.value
                if (!value.isNullOrEmpty()) json[data.key] = value
            } else {
                val value = JSONArray()
                value.addAll(data.listValue)
                json[data.key] = value
            }
        } else {
            if (data.listValue != null && data.listValue.isNotEmpty()) {
                val value = JSONArray()
                value.addAll(data.listValue)
                json[data.key] = value
            }
        }
    }

    /**
     * Requests the type list and the current type's screen definition.
     */
    private fun refreshPresenterTitle() {
        presenter?.loadReportTypes()
        presenter?.setType(type)
    }

    /**
     * Hit test against the view's on-screen rectangle from its measured size, edges included; a
     * null view never matches.
     */
    private fun isTouchInside(view: View?, x: Float, y: Float): Boolean {
        if (view == null) return false
        val screenLocation = IntArray(2)
        view.getLocationOnScreen(screenLocation)
        val left: Int = screenLocation[0]
        val top: Int = screenLocation[1]
        val right: Int = left + view.measuredWidth
        val bottom: Int = top + view.measuredHeight
        return y >= top && y <= bottom && x >= left && x <= right
    }

    /**
     * An out-of-range position clears the selected category but leaves the shown category name
     * unchanged.
     */
    private fun updateSelectedChild(data: StatementScreenData, position: Int) {
        selectedSearchChild = data.list?.getOrNull(position)
        data.list?.getOrNull(position)?.let {
            presenter?.liveSearchCategory()?.setValue(it.name)
        }
    }

    /**
     * Rebuilds the category popup for the given search filter and preselects its first category;
     * showSearchCategoryPopup later shows it.
     */
    private fun showScreenPopup(data: StatementScreenData) {
        updateSelectedChild(data, 0)
        screenPopup = PopupWindow(this)
        screenPopupView = LayoutInflater.from(this).inflate(LayoutIds.popupInputScreen, null)
        val recyclerView = screenPopupView?.findViewById<RecyclerView>(ResourceIds.rvPopupList)
        val adapter = ScreenPopupAdapter(data.list ?: mutableListOf())
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@NewGeneralStatementsActivity)
            setAdapter(adapter)
        }
        adapter.setOnItemClickListener { _, _, position ->
            updateSelectedChild(data, position)
            screenPopup?.dismiss()
        }
        screenPopup?.apply {
            contentView = screenPopupView
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        }
    }

    private fun showLinkSearch(list: List<ReportLinkSearchBean>?) {
        if (list.isNullOrEmpty()) {
            hideLinkSearch()
        } else {
            viewbinding.rvLinkSearch.visibility = View.VISIBLE
            if (linkSearchAdapter == null) {
                // The adapter and the list's layout are set up on the first non-empty result only;
                // later results replace its items.
                linkSearchAdapter = LinkSearchAdapter(list).apply linkSearch@{
                    viewbinding.rvLinkSearch.apply {
                        layoutManager = LinearLayoutManager(this@NewGeneralStatementsActivity)
                        adapter = this@linkSearch
                    }
                    setOnItemClickListener { _, _, position ->
                        this@linkSearch.getItems().getOrNull(position)?.let {
                            // The flag makes the debounced watcher drop the text set just below,
                            // so picking a suggestion does not request suggestions again.
                            ignoreTextChange = false
                            it.value.let { value ->
                                viewbinding.inTop.searchEdit.setText(value)
                                // The cursor is moved to the end of the inserted text before the
                                // query is submitted.
                                value?.let { text ->
                                    Selection.setSelection(viewbinding.inTop.searchEdit.text, text.length)
                                }
                            }
                            hideLinkSearch()
                            submitFilter(false)
                        }
                    }
                }
            } else {
                linkSearchAdapter?.replaceAll(list)
            }
        }
    }

    /**
     * Picks the holder kind for a top-bar filter, a tree when it has a tree, multi when moreSelect
     * is 2, single otherwise, and fills the filter's value from its preselected options before the
     * holder exists.
     */
    private fun screenHolderType(data: StatementScreenData): Int {
        val holderType = if (data.tree.isNullOrEmpty()) {
            if (data.moreSelect == 2) {
                applyScreenValue(ScreenItemHolder.multi(), data)
                ScreenItemHolder.multi()
            } else {
                applyScreenValue(ScreenItemHolder.single(), data)
                ScreenItemHolder.single()
            }
        } else {
            applyScreenValue(ScreenItemHolder.tree(), data)
            ScreenItemHolder.tree()
        }
        return holderType
    }

    /**
     * Turns the selection state into request values: single takes the first selected option's
     * value, multi the selected values in order, tree the selected leaves of its tree.
     */
    private fun applyScreenValue(it: Int, data: StatementScreenData?) {
        if (data == null) return
        kotlin.run {
            when (it) {
                ScreenItemHolder.single() -> {
                    data.list?.forEach { child ->
                        if (child.selected) {
                            data.value = child.value
                            // This return leaves applyScreenValue itself, so only the first
                            // selected option counts; with none selected the old value stays.
                            return
                        }
                    }
                }
                ScreenItemHolder.multi() -> {
                    val newList = arrayListOf<String>()
                    data.list?.forEach { child ->
                        if (child.selected) {
                            newList.add(child.value)
                        }
                    }
                    data.listValue = newList
                }
                else -> {
                    data.listValue = collectTreeValues(data.tree)
                }
            }
        }
    }

    /**
     * Toggles only the clicked filter and folds all others, so at most one top-bar filter is
     * unfolded.
     */
    private fun toggleUnfold(position: Int) {
        for (index in 0 until screenItems.size) {
            if (position == index) {
                screenItems[index].unfold = !screenItems[index].unfold
            } else {
                screenItems[index].unfold = false
            }
        }
        screenAdapter?.notifyDataSetChanged()
    }

    private fun foldAllScreens() {
        screenItems.forEach {
            if (it.unfold) {
                it.unfold = false
            }
        }
        screenAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets RecyclerView's private fling limit by reflection; if the field cannot be found or set,
     * the error is printed and the default limit stays.
     */
    fun setMaxFlingVelocity(recyclerView: RecyclerView, velocity: Int) {
        try {
            val declaredField = recyclerView.javaClass.getDeclaredField("mMaxFlingVelocity")
            declaredField.isAccessible = true
            declaredField.set(recyclerView, velocity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // endregion

    // region Init

    private fun initViews() {
        // The drawer list and the four table lists get their adapters here; the grid layout
        // managers of the header, value and totals lists are set later in setupSpanSize, when the
        // span count is known.
        viewbinding.inTitle.advanced.visibility = if (showAdvanced) View.VISIBLE else View.GONE
        filterAdapter = FilterAdapter(filterItems)
        viewbinding.drawerList.layoutManager = LinearLayoutManager(this@NewGeneralStatementsActivity)
        viewbinding.drawerList.adapter = filterAdapter
        setupFilterConfirm()

        viewbinding.content.attachContentView()

        viewbinding.title.adapter = titleAdapter
        viewbinding.title.setHasFixedSize(true)

        viewbinding.bottom.adapter = bottomAdapter
        viewbinding.bottom.setHasFixedSize(true)

        viewbinding.rlvPartAnalyzeRight.adapter = rightAdapter
        viewbinding.rlvPartAnalyzeRight.setHasFixedSize(true)
        // Caps fling speed on the value grid at 6000.
        setMaxFlingVelocity(viewbinding.rlvPartAnalyzeRight, 6000)

        viewbinding.rlvPartAnalyzeLeft.adapter = leftAdapter
        viewbinding.rlvPartAnalyzeLeft.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        viewbinding.content.setDisplayViewLayer(4)
        viewbinding.rlvPartAnalyzeLeft.setHasFixedSize(true)
    }

    private fun initListeners() {
        // Search, reset, header clicks, scroll linking, keyboard hiding and the scroll indicator
        // are all wired here; the drawer's confirm button also saves the filters.
        setupSearch()
        setupReset()
        setupTitleClick()
        setupSyncScroll()
        setupHideKeyboardOnScroll()
        setupHorizontalScroll()
        viewbinding.btnConfirm.setOnClickListener { submitFilter(true) }
        viewbinding.inTitle.lifecycleOwner = this
        viewbinding.inTitle.presenter = presenter
        viewbinding.inTop.lifecycleOwner = this
        viewbinding.inTop.presenter = presenter
    }

    /**
     * When a drawer filter opens another screen while the drawer is open, the drawer is closed and
     * a screen refresh is scheduled for the result.
     */
    private fun setupFilterConfirm() {
        filterAdapter?.setOnOpenActivityListener(object : FilterAdapter.OnOpenActivityListener {
            override fun onOpenActivity() {
                if (DrawerUtils.isOpen()) {
                    shouldReload = true
                    DrawerUtils.close(this@NewGeneralStatementsActivity)
                    setDrawerWidth(false)
                }
            }
        })
    }

    /**
     * Header text and sort icon sort only columns marked sortable; the info icon shows the column
     * description when it has one.
     */
    private fun setupTitleClick() {
        titleAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = titleNavigationBeans.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                ResourceIds.tvTitle, ResourceIds.ivSort -> {
                    if (bean.sorting) {
                        sortColumn(position)
                    }
                }
                ResourceIds.ivDescription -> {
                    if (!bean.description.isNullOrBlank()) {
                        ToastHelper.show(bean.description)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the top bar from screenItems: refreshes the search box, rebuilds the category
     * popup, creates one holder per filter and lays them out in one row with a column per filter.
     */
    private fun setupTopScreen() {
        updateTopScreenVisibility()
        selectedSearchChild = null
        searchFilter?.let { showScreenPopup(it) }
        if (screenItems.isEmpty()) {
            screenAdapter?.notifyDataSetChanged()
            viewbinding.llTopScreen.visibility = View.GONE
            return
        }
        // Only three top filters fit next to the advanced button
        if (viewbinding.tvAdvanced.visibility == View.VISIBLE && screenItems.size >= 4) {
            val firstItems = ArrayList<StatementScreenData>()
            for (index in 0 until 3) {
                firstItems.add(screenItems[index])
            }
            screenItems.clear()
            screenItems.addAll(firstItems)
        }
        viewbinding.llTopScreen.visibility = View.VISIBLE
        // Holders are replaced, not appended, so the index used by the click listener below
        // matches screenItems.
        screenHolders = arrayListOf()
        screenItems.forEachIndexed { index, data ->
            data.unfold = false
            val holderType = screenHolderType(data)
            screenHolders.add(
                ScreenItemHolder(this, holderType, data, object : ScreenItemHolder.OnStateChangeListener {
                    // A holder change redraws its cell, recomputes the request value, folds every
                    // filter and, when asked, submits the query at once.
                    override fun onChanged(submit: Boolean) {
                        screenAdapter?.notifyItemChanged(index)
                        applyScreenValue(holderType, data)
                        foldAllScreens()
                        if (submit) {
                            submitFilter(false)
                        }
                    }
                })
            )
        }
        screenAdapter = ScreenAdapter(screenItems)
        val rvTopScreen = viewbinding.rvTopScreen
        rvTopScreen.layoutManager = GridLayoutManager(this, screenItems.size)
        rvTopScreen.adapter = screenAdapter
        screenAdapter?.setOnItemClickListener { _, _, position ->
            toggleUnfold(position)
            val holder = screenHolders[position]
            holder.showPopup(viewbinding.rvTopScreen)
        }
    }

    private fun setupReset() {
        // Reset restores the drawer filters from the snapshot taken when the screen definition
        // arrived; it does not query content.
        findViewById<TextView>(ResourceIds.tvReset).setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            if (filterItems.isEmpty()) {
                return@setOnClickListener
            }
            filterItems.clear()
            ScreenFilterHelper.copyList(filterItemsSnapshot)?.let {
                filterItems.addAll(it)
            }
            filterAdapter?.notifyDataSetChanged()
        }
    }

    private fun setupSearch() {
        viewbinding.inTop.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return@setOnEditorActionListener false
            }
            if (!lastSearchText.isBlank()) {
                submitFilter(false)
                lastSearchText = viewbinding.inTop.searchEdit.text.toString()
                return@setOnEditorActionListener false
            }
            if (!viewbinding.inTop.searchEdit.text.toString().isBlank()) {
                submitFilter(false)
            } else {
                viewbinding.inTop.searchEdit.setText("")
                ToastHelper.show("请输入搜索内容")
            }
            lastSearchText = viewbinding.inTop.searchEdit.text.toString()
            false
        }
        // Debounced link search while typing
        searchSubscription = RxTextView.textChanges(viewbinding.inTop.searchEdit)
            .skip(1)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { charSequence ->
                if (!ignoreTextChange) {
                    ignoreTextChange = true
                    return@subscribe
                }
                val searchText = viewbinding.inTop.searchEdit.text.toString()
                // A blank box just hides the suggestions; otherwise they are requested for the
                // current type, text and category.
                if (searchText.isBlank()) {
                    viewbinding.rvLinkSearch.visibility = View.GONE
                } else {
                    selectedSearchChild?.let {
                        presenter?.linkSearch(type, searchText, it.value)
                    }
                }
            }
        viewbinding.inTop.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The search button and the advanced button both submit without saving the filters.
        viewbinding.inTop.tvSearch.setOnClickListener { submitFilter(false) }
        viewbinding.tvAdvanced.setOnClickListener { submitFilter(false) }
    }

    // Keep the left column, header and value table scrolling together
    private fun setupSyncScroll() {
        viewbinding.rlvPartAnalyzeLeft.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a list that is being dragged or flung forwards its movement, which limits
                // forwarding to the list the user is moving.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    viewbinding.rlvPartAnalyzeRight.scrollBy(dx, dy)
                }
            }
        })
        viewbinding.rlvPartAnalyzeRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    viewbinding.rlvPartAnalyzeLeft.scrollBy(dx, dy)
                    viewbinding.title.scrollBy(dx, dy)
                }
            }
        })
    }

    /**
     * Hides the keyboard as soon as the user starts dragging either table.
     */
    private fun setupHideKeyboardOnScroll() {
        fun hideKeyboardOnDrag(view: RecyclerView) {
            view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        KeyboardUtils.hideSoftInput(this@NewGeneralStatementsActivity)
                    }
                }
            })
        }
        hideKeyboardOnDrag(viewbinding.rlvPartAnalyzeLeft)
        hideKeyboardOnDrag(viewbinding.rlvPartAnalyzeRight)
    }
    // endregion

    companion object
}
