/*
 * Runs a configurable report screen with a filter panel and a table whose header row, first
 * column, body grid and totals row are four separate RecyclerViews. onCreate reads the report type
 * and optional time range from intent extras, wires the listeners and asks the view model for the
 * filter configuration and the report data. The filter configuration fills screenItems and
 * triggers the first query through buildRequestParams. Query, reset, the category dialog, the area
 * bus event and the goods activity result all edit screenItems in place before the next query. The
 * content result aligns every row and the totals to the header keys, then splits the cells among
 * the four lists, whose scrolling is kept in step by listeners and by dispatchTouchEvent.
 */
package com.soldalin.menu.activity

import adapter.GeneralRightAdapter
import adapter.GeneralScreenAdapter
import adapter.GeneralTableAdapter
import adapter.PopupChildAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.BaseViewModelActivity
import app.bus.Message2
import app.bus.MainThreadBus
import app.common.mvvm.Resource
import app.dialog5.DialogUtils
import app.toast.ToastUtils2
import app.ui4.LoadingDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.squareup.otto.Subscribe
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.bean.AreaChooseData
import com.ch999.soldalin.base.bean.CategoryBean
import com.ch999.soldalin.base.bean.CategoryOption
import com.soldalin.menu.R
import com.soldalin.menu.bean.GeneralStatementsBean
import com.soldalin.menu.bean.MultiGeneralScreenData
import com.soldalin.menu.bean.StatementContentData
import com.soldalin.menu.bean.StatementScreenChildData
import com.soldalin.menu.bean.StatementScreenData
import databinding.ActivityGeneralStatementsBinding
import dialog.CategoryDialog
import log.Logger
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.ScreenUtils
import viewmodel.GeneralStatementsViewModel
import java.lang.reflect.Field
import java.util.HashMap
import java.util.regex.Pattern
import kotlin.properties.Delegates

/**
 * 综合报表主页(总入口) 可以根据不同的类型加载不同的报表
 */
@SuppressLint("ClickableViewAccessibility")
class GeneralStatementsActivity : BaseViewModelActivity<GeneralStatementsViewModel>() {

    //筛选列表Adapter
    private var screenAdapter: GeneralScreenAdapter? = null

    //popup适配器
    private var popupAdapter: PopupChildAdapter? = null

    //popup布局
    private var popupView: View? = null

    //popupWindow
    private var popupWindow: PopupWindow? = null

    //加载弹窗
    private var loadingDialog: LoadingDialog? = null

    //开始时间
    private var startTime: String? = null

    //结束时间
    private var endTime: String? = null

    //地址选择内容
    private var areaContent = ""

    //类型
    private var statementType = "1"

    //数据类型
    var dataType = ""
        /**
         * Filled from the dataType extra, empty when that extra is absent, and sent unchanged as
         * dataType in every request that buildRequestParams builds.
         */
        private set

    //横竖屏切换时更新屏幕尺寸
    @SuppressLint("NotifyDataSetChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        // The superclass runs first, then AutoSize receives the screen size again for the new
        // orientation.
        super.onConfigurationChanged(newConfig)
        // In landscape the two entries from getScreenSize are assigned in swapped order, so the
        // width and height given to AutoSize follow the rotation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            AutoSizeConfig.getInstance().screenWidth = ScreenUtils.getScreenSize(this)[1]
            AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenSize(this)[0]
        } else {
            AutoSizeConfig.getInstance().screenWidth = ScreenUtils.getScreenSize(this)[0]
            AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenSize(this)[1]
        }
    }

    //屏幕参数
    lateinit var viewbinding: ActivityGeneralStatementsBinding
    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is assigned, so
     * screenWidth and screenHigh must be set in onCreate before updateLeftPanelWidth reads them.
     */
    var screenWidth by Delegates.notNull<Int>()
    var screenHigh by Delegates.notNull<Int>()

    //初始化view
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set as the content view before super.onCreate, so the
        // findViewById calls in updateLeftPanelWidth, which runs a few lines later, already find
        // the inflated layout.
        viewbinding = ActivityGeneralStatementsBinding.inflate(layoutInflater)
        viewbinding.lifecycleOwner = this
        setContentView(viewbinding.root)
        super.onCreate(savedInstanceState)
        // On API 28 and above the window draws into a short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        screenWidth = resources.displayMetrics.widthPixels
        screenHigh = resources.displayMetrics.heightPixels
        // With false the filter panel becomes 80% of the screen width in pixels, for example 864
        // px on a 1080 px wide screen.
        updateLeftPanelWidth(false)
        viewbinding.viewModel = viewModel
        viewModel?.bindLifecycle(this)
        loadingDialog = LoadingDialog(this)
        //获取启动该页面参数
        val returnType = intent?.getStringExtra("statisticsScheme")
        // The test is true when statisticsScheme is null or empty. In that case the type extra is
        // used, falling back to "1". A non-empty statisticsScheme always takes priority over type.
        if (returnType?.isEmpty() != false){
            statementType = intent?.getStringExtra("type") ?: "1"
        }else{
            statementType = returnType
        }
        // startTime and endTime are used only when a type-2 filter with key salesTime arrives in
        // onScreenConfigResult, and only if both are non-null.
        startTime = intent?.getStringExtra("startTime")
        endTime = intent?.getStringExtra("endTime")
        dataType = intent?.getStringExtra("dataType") ?: ""
        //设置状态栏样式
        ImmersionBar.with(this).statusBarDarkFont(false)
        //注册
        MainThreadBus.getInstance().register(this)
        //初始化回调，监听等
        initListeners()
        //初始化列表
        initRecyclerViews()
        //加载接口数据
        loadStatementData()
    }


    //初始化所有回调和监听
    private fun initListeners() {
        //重置
        initResetButton()
        //查询
        initFilterButton()
        //列表滚动回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Scrolling below 20 px hides the right shadow, and 21 to 200 px shows it. At exactly
            // 20 px or beyond 200 px the shadow keeps its last state, so a jump from 0 to 250 px
            // leaves it hidden.
            viewbinding.hsvContent.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollX < 20) {
                    viewbinding.shadowLayout.setRightShow(false)
                } else if (scrollX in 21..200) {
                    viewbinding.shadowLayout.setRightShow(true)
                }
            }
        } else {
            // Below API 23 there is no scroll callback, so the shadow stays shown permanently.
            viewbinding.shadowLayout.setRightShow(true)
        }
        viewbinding.rlvPartAnalyzeLeft.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a list that is being dragged or is settling passes its movement on.
                // scrollBy does not move the other list out of SCROLL_STATE_IDLE, so the other
                // list's listener does not echo the scroll back.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE)
                    viewbinding.rlvPartAnalyzeRight.scrollBy(dx, dy)
            }
        })
        // The body grid drives both the first column and the header row. dx and dy are both passed
        // on, and each target moves along the axis its layout manager scrolls.
        viewbinding.rlvPartAnalyzeRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    viewbinding.rlvPartAnalyzeLeft.scrollBy(dx, dy)
                    viewbinding.rlvPartAnalyzeTop.scrollBy(dx, dy)
                }
            }
        })
        viewbinding.includeTitle.lifecycleOwner = this
        viewbinding.includeTitle.viewModel = viewModel
    }

    /**
     * Width in pixels of the frozen first column. It starts at 100 dp and is replaced by the first
     * header cell's width on every content result.
     */
    private var columnWidth = SizeUtils.dp2px(100f)

    //初始化列表
    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerViews() {
        // screenItems is a val that is only cleared and refilled, never reassigned, so every later
        // edit is made on this same list and followed by a notify call on screenAdapter.
        screenAdapter = GeneralScreenAdapter(screenItems)
        viewbinding.rlvScreen.layoutManager = LinearLayoutManager(context)
        viewbinding.rlvScreen.adapter = screenAdapter
        viewbinding.layerLayout.attachContentView()
        viewbinding.rlvPartAnalyzeTop.adapter = headerAdapter
        viewbinding.rlvPartAnalyzeTop.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        viewbinding.rlvPartAnalyzeTop.setHasFixedSize(true)
        viewbinding.rlvPartAnalyzeBottom.adapter = bottomAdapter
        viewbinding.rlvPartAnalyzeBottom.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        viewbinding.rlvPartAnalyzeBottom.setHasFixedSize(true)
        // No layout manager is set here. onStatementContentResult installs a GridLayoutManager
        // once the header's column count is known.
        viewbinding.rlvPartAnalyzeRight.adapter = bodyAdapter
        viewbinding.rlvPartAnalyzeRight.setHasFixedSize(true)
        // Caps flinging of the body grid at 6000 px per second. The first column and the header
        // row follow it through the scroll listeners.
        setMaxFlingVelocity(viewbinding.rlvPartAnalyzeRight, 6000)
        viewbinding.rlvPartAnalyzeLeft.adapter = leftAdapter
        viewbinding.rlvPartAnalyzeLeft.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewbinding.layerLayout.setDisplayViewLayer(4)
        viewbinding.rlvPartAnalyzeLeft.setHasFixedSize(true)
    }

    //列表的内容
    private val screenItems: MutableList<MultiGeneralScreenData> = ArrayList()

    //获取接口数据
    private fun loadStatementData(){
        //弹出加载数据中弹窗
        loadingDialog?.show()
        // Both requests go out together. The loading dialog shown above is dismissed in
        // onStatementContentResult whether that result succeeds or fails.
        viewModel?.loadScreenConfig()
        viewModel?.loadStatementData(statementType)
    }

    /**
     * The `*` lets an empty string match, so callers check for empties first. Digit strings beyond
     * Int range, such as "3000000000", pass this check and are then sent as strings.
     */
    private fun isDigitsOnly(str: String): Boolean {
        val pattern = Pattern.compile("^[0-9]*$") // 正则表达式
        val matcher = pattern.matcher(str) // 创建 Matcher 对象
        return matcher.matches() // 判断是否匹配
    }

    /** A digit string goes out as an Int only when the Int reads back the same ("007" stays text). */
    private fun digitsValue(str: String): Any = str.toIntOrNull()?.takeIf { it.toString() == str } ?: str

    //构建查询请求参数
    private fun buildRequestParams():String{
        // statementType must be numeric text, because toInt throws NumberFormatException
        // otherwise. This also applies to a value taken from the statisticsScheme extra.
        val request = JSONObject().apply {
            put("type", statementType.toInt())
            put("dataType", dataType)
        }
        // For each filter, type 4 sends its selected field. Other filters send listValue as an
        // array when it is non-empty, otherwise value, and skip the key entirely when both are
        // empty. For example, value "12" becomes 12, "abc" stays "abc", and listValue ["3", "",
        // "x"] becomes [3, "x"].
        screenItems.forEach {
            if (it.content.type == 4) {
                request[it.content.key] = it.content.selected
            } else {
                if (it.content.listValue.isNullOrEmpty()) {
                    if (it.content.value.isNullOrEmpty()) return@forEach
                    if (isDigitsOnly(it.content.value!!)) {
                        request[it.content.key] = digitsValue(it.content.value!!)
                    } else {
                        request[it.content.key] = it.content.value
                    }
                } else {
                    // If listValue is non-empty but all of its entries are empty, the key is still
                    // sent, with an empty array [].
                    val jsonArray = JSONArray()
                    it.content.listValue?.forEach {
                        if (!it.isNullOrEmpty()) {
                            if (isDigitsOnly(it)) {
                                jsonArray.add(digitsValue(it))
                            } else {
                                jsonArray.add(it)
                            }
                        }
                    }
                    request[it.content.key] = jsonArray
                }
            }
        }
        return request.toJSONString()
    }
    /**
     * Handles the table data. The four lists are cleared, then rebuilt from header, total and
     * values, and the adapters are notified. A failure leaves the lists cleared and shows the
     * message as a toast, or no text when the result is null.
     */
    fun onStatementContentResult(result: Resource<StatementContentData>?){
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        if (result != null && result.isSuccess) {
            leftItems.clear()
            bodyItems.clear()
            headerItems.clear()
            bottomItems.clear()
            result.data?.run {
                // values and total on the data object are overwritten with copies aligned to the
                // header keys. A null values or total becomes an empty list. Because every aligned
                // row has header.size cells, each row fills exactly one grid row of size - 1
                // spans.
                values = buildValueRows(this)
                total = alignTotalsToHeader(this)
            }
            result.data?.run {
                header?.run {
                    // This return leaves only the header block, so total, values and the adapter
                    // notifications below still run.
                    if (isEmpty()) return@run
                    // The first header column is drawn separately, so the grid gets one span per
                    // remaining column: a 5-column header gives 4 spans. GridLayoutManager rejects
                    // a span count below 1, so a one-column header still gets one span.
                    viewbinding.rlvPartAnalyzeRight.layoutManager = GridLayoutManager(context, maxOf(1, size - 1))
                    forEachIndexed { index, bean ->
                        if (index == 0) {
                            // The first header cell is not a grid column. Its title goes to
                            // headerTitle, and its colors style tv_header_first, defaulting to
                            // #fafafa for the background and #828282 for the text.
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // non-empty color.
                            viewModel?.headerTitle?.value = this[0].title
                            val backColor = if (this[0].backgroundColor.isEmpty()) {
                                Color.parseColor("#fafafa")
                            } else {
                                Color.parseColor(this[0].backgroundColor)
                            }
                            val textColor = if (this[0].textColor.isEmpty()) {
                                Color.parseColor("#828282")
                            } else {
                                Color.parseColor(this[0].textColor)
                            }
                            findViewById<AppCompatTextView>(R.id.tv_header_first)
                                .setBackgroundColor(backColor)
                            findViewById<AppCompatTextView>(R.id.tv_header_first).setTextColor(textColor)
                        } else {
                            // Every other header cell goes to the header row and also to
                            // bodyItems, so when values is empty the body grid shows the header
                            // titles.
                            bean.titleNavigation = true
                            headerItems.add(bean)
                            bodyItems.add(bean)
                        }
                    }
                    //获取宽度
                    columnWidth = SizeUtils.dp2px(100f)
                    this[0].width.also {
                        if (it.isNotEmpty()) columnWidth = SizeUtils.dp2px(it.toFloat())
                    }
                    val outsideLayoutParams = findViewById<LinearLayout>(R.id.ll_first_column).layoutParams
                    outsideLayoutParams.width = columnWidth
                    findViewById<LinearLayout>(R.id.ll_first_column).layoutParams = outsideLayoutParams
                }
                // Because total is aligned to the header, index 0 belongs to the frozen first
                // column and is skipped. Header keys [name, a, b] with totals for b and a give a
                // bottom row of a, b.
                total?.run {
                    (1 until size).forEach {
                        get(it).bottomNavigation = true
                        bottomItems.add(get(it))
                    }
                }
                values?.run {
                    if (isNotEmpty()) {
                        // Real rows replace the header titles placed in bodyItems above.
                        bodyItems.clear()
                    }
                    forEach {
                        // In each aligned row, cell 0 goes to the frozen left list and the rest
                        // fill one grid row. With a 5-column header that is 1 left cell and 4 body
                        // cells per row.
                        it.forEachIndexed { index, bean ->
                            if (index == 0) {
                                bean.leftNavigation = true
                                leftItems.add(bean)
                            } else {
                                bodyItems.add(bean)
                            }
                        }
                    }
                }
            }
            leftAdapter.notifyDataSetChanged()
            headerAdapter.notifyDataSetChanged()
            bodyAdapter.notifyDataSetChanged()
            bottomAdapter.notifyDataSetChanged()
        } else {
            ToastUtils2.showToast(
                this,
                result?.message,
                false
            )
        }
    }

    private val leftItems: MutableList<GeneralStatementsBean> = mutableListOf()

    //重置的监听
    private fun initResetButton() {
        // Reset clears the text, value and listValue of each filter, and also the time bounds for
        // type 2 and the two-level tree for type 7. It unselects every option in list and
        // requeries at once. The new request keeps type, dataType and each type-4 filter's
        // selected field, which reset leaves as it is.
        viewbinding.tvReset.setOnClickListener {
            //关闭软键盘
            KeyboardUtils.hideSoftInput(this@GeneralStatementsActivity)
            screenItems.forEach {
                it.content.content = ""
                it.content.value = ""
                it.content.listValue?.clear()
                if (it.content.type == 2) {
                    it.content.startTime = ""
                    it.content.endTime = ""
                }
                if (it.content.type == 7) {
                    //清除已选节点及其子节点的选中状态
                    clearTreeSelection(it.content)
                }
                it.content.list?.forEach { it.selected = false }
            }
            screenAdapter?.notifyDataSetChanged()
            //根据接口生成参数重新调接口
            viewModel?.loadContent(buildRequestParams())
        }
    }

    private val headerItems: MutableList<GeneralStatementsBean> = mutableListOf()

    private val bottomItems: MutableList<GeneralStatementsBean> = mutableListOf()

    private val bodyItems: MutableList<GeneralStatementsBean> = mutableListOf()

    //清空数据
    private fun clearLists() {
        // Used before a new query or type switch so the table shows nothing until the next content
        // result arrives.
        viewModel?.headerTitle?.value = ""
        leftItems.clear()
        headerItems.clear()
        bodyItems.clear()
        bottomItems.clear()
        leftAdapter.notifyDataSetChanged()
        headerAdapter.notifyDataSetChanged()
        bodyAdapter.notifyDataSetChanged()
        bottomAdapter.notifyDataSetChanged()
    }

    /**
     * Each adapter is paired with one of the four lists above. Those lists are only cleared and
     * refilled in place, and every refill ends with notifyDataSetChanged on the matching adapter.
     */
    private val headerAdapter = GeneralTableAdapter(headerItems)

    private val bottomAdapter = GeneralTableAdapter(bottomItems)

    private val bodyAdapter = GeneralRightAdapter(bodyItems)

    private val leftAdapter = GeneralTableAdapter(leftItems)

    //更新左侧面板宽度
    private fun updateLeftPanelWidth(isSelect: Boolean) {
        // true sizes the panel to half of screenHigh, and false to 80% of screenWidth. On a
        // 1080×2340 screen these give 1170 px and 864 px. The only call, in onCreate, passes
        // false.
        val layoutParams = findViewById<LinearLayout>(R.id.ll_screen).layoutParams
        if (isSelect) {
            layoutParams.width = (screenHigh * 0.5).toInt()
        } else {
            layoutParams.width = (screenWidth * 0.8).toInt()
        }
        findViewById<LinearLayout>(R.id.ll_screen).layoutParams = layoutParams
    }

    /**
     * The velocity is written through reflection on RecyclerView's private mMaxFlingVelocity
     * field. getDeclaredField searches only the runtime class, so for a RecyclerView subclass the
     * lookup throws NoSuchFieldException. The stack trace is printed and the default velocity
     * stays in place.
     */
    fun setMaxFlingVelocity(recyclerView: RecyclerView, velocity: Int) {
        try {
            val field: Field = recyclerView.javaClass.getDeclaredField("mMaxFlingVelocity")
            field.isAccessible = true
            field[recyclerView] = velocity
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Title text passed from the filter adapter's title callback and shown as the category
     * dialog's title.
     */
    private var categoryTitle = ""

    /**
     * Cache of category options. Once non-empty, later clicks open the picker without a new
     * request.
     */
    private var categoryOptions: MutableList<CategoryOption> =
        mutableListOf()

    /**
     * The first click only requests the categories. onCategoryResult then fills the cache and
     * opens the picker.
     */
    private fun handleCategoryClick() {
        if (categoryOptions.isNotEmpty()){
            showCategoryPicker()
        }else{
            viewModel?.loadCategories()
        }
    }

    //数据分类返回
    fun onCategoryResult(result: Resource<CategoryBean>){
        // The cache is cleared on every success. The picker opens only when areaOptions is
        // non-empty, so an empty response leaves the cache empty and the next click requests the
        // categories again. A failure shows a warning dialog and leaves the cache untouched.
        if (result.isSuccess) {
            categoryOptions.clear()
            if (result.data?.areaOptions?.isNotEmpty() == true) {
                result.data?.areaOptions?.let {
                    categoryOptions.addAll(it)
                    showCategoryPicker()
                }
            }
        } else {
            DialogUtils.showWarningMessage(context, result.message)
        }
    }

    /**
     * context!! throws if the context is null. On confirm only the first type-6 filter is updated.
     * One choice shows its label, three show "已选择3项", and the chosen ids replace listValue, which
     * buildRequestParams then sends as an array. An empty choice clears both the text and
     * listValue.
     */
    private fun showCategoryPicker(){
        val dialog = CategoryDialog(context!!, categoryTitle, categoryOptions)
        dialog.setOnConfirmListener(object : CategoryDialog.OnConfirmListener {
            override fun onConfirm(list: ArrayList<CategoryOption>) {
                for ((index, value) in screenItems.withIndex()) {
                    if (value.content.type == 6) {
                        //找到商品分类
                        if (list.isEmpty()) {
                            screenItems.getOrNull(index)?.content?.content = ""
                            screenItems.getOrNull(index)?.content?.listValue?.clear()
                        } else {
                            if (list.size == 1) {
                                screenItems[index].content.content = list[0].label
                            } else {
                                screenItems[index].content.content =
                                    "已选择" + list.size + "项"
                            }
                            val listValue = ArrayList<String>()
                            list.forEach {
                                listValue.add(it.id)
                            }
                            screenItems[index].content.listValue = listValue
                        }
                        Logger.log("商品分类:" + screenItems[index].content.listValue)
                        screenAdapter?.notifyItemChanged(index)
                        break
                    }
                }
            }
        })
        dialog.show()
    }

    //弹出选择类型选择框
    @SuppressLint("InflateParams")
    private fun showFilterPopup() {
        if (popupWindow == null) {
            val inflater = LayoutInflater.from(this)
            popupView = inflater.inflate(R.layout.layout_filter_popup, null)
            popupView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            popupWindow = PopupWindow(this)
            popupWindow?.contentView = popupView
            popupWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
            popupWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
            popupWindow?.isOutsideTouchable = true
            popupWindow?.isFocusable = true
            popupWindow?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            popupWindow?.isTouchable = true
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                popupWindow?.isClippingEnabled = false
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                popupWindow?.isClippingEnabled = false
            }
            val popList = popupView?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rlv_popup)
            popupAdapter = PopupChildAdapter(popupOptions)
            popList?.layoutManager = GridLayoutManager(popList?.context, 3)
            popList?.adapter = popupAdapter
            popupAdapter?.setOnItemClickListener { _, _, i ->
                popupAdapter?.selectedPosition = i
                viewModel?.selectedScreenName?.value = popupOptions[i].name
                statementType = popupOptions[i].value
                clearLists()
                screenItems.clear()
                screenAdapter?.notifyDataSetChanged()
                popupWindow?.dismiss()
                loadingDialog?.show()
                viewModel?.loadStatementData(statementType)
            }
            val close = popupView?.findViewById<View>(R.id.iv_close)
            close?.setOnClickListener { popupWindow?.dismiss() }
            popupWindow?.showAsDropDown(viewbinding.includeTitle.root)
            if (popupOptions.isEmpty()) {
                viewModel?.loadScreenConfig()
            }
        } else {
            popupWindow?.showAsDropDown(viewbinding.includeTitle.root)
        }
    }

    //查询
    fun initFilterButton(){
        // Before querying, each type-2 filter must have no empty entry in listValue. The first gap
        // stops the loop, and its message depends on startTime: an empty startTime asks for the
        // start, otherwise the end is asked for. Filters with a null listValue pass the check.
        viewbinding.tvQuery.setOnClickListener {
            //关闭软键盘
            KeyboardUtils.hideSoftInput(this@GeneralStatementsActivity)
            var isSelect = true
            var showContent = ""
            for (item in screenItems) {
                if (item.content.type == 2) {
                    //时间选择
                    item.content.listValue?.forEach {
                        if (it.isNullOrEmpty()) {
                            showContent = if (item.content.startTime.isNullOrEmpty()) {
                                "请选择开始时间"
                            } else {
                                "请选择结束时间"
                            }
                            isSelect = false
                        }
                    }
                }
                if (!isSelect) break
            }
            // A valid query clears the table, shows the loading dialog, sends the rebuilt request
            // and then calls submitQuery.
            if (isSelect) {
                clearLists()
                loadingDialog?.show()
                viewModel?.loadContent(buildRequestParams())
                viewModel?.submitQuery()
            } else {
                ToastUtils2.showToast(this@GeneralStatementsActivity, showContent, false)
            }
        }
    }

    //类型数据返回
    fun onPopupOptionsResult(result: Resource<MutableList<StatementScreenChildData>>?){
        // popupOptions is replaced with the new options. Only the first option whose value equals
        // statementType is marked selected, and its name is set as the selected screen name. If
        // nothing matches, the name keeps its previous value.
        if (result != null && result.isSuccess){
            result.data?.also {
                popupOptions.clear()
                popupOptions.addAll(it)
                for (data in popupOptions) {
                    if (data.value == statementType) {
                        viewModel?.selectedScreenName?.value = data.name
                        data.selected = true
                        break
                    }
                }
                popupAdapter?.notifyDataSetChanged()
            }
        }else{
            ToastUtils2.showToast(
                this@GeneralStatementsActivity,
                result?.message,
                false
            )
        }
    }
    /**
     * Returns one entry per header column, in header order, matched by key. Missing keys get a
     * blank GeneralStatementsBean(""), duplicate keys in total keep the last one, and keys not in
     * the header are dropped. A null total or a null header gives an empty list.
     */
    private fun alignTotalsToHeader(data: StatementContentData): List<GeneralStatementsBean> {
        val result = mutableListOf<GeneralStatementsBean>()
        val total = data.total ?: return result
        val header = data.header
        // 构建 key → GeneralStatementsBean 映射
        val totalMap = HashMap<String, GeneralStatementsBean>().apply {
            for (bean in total) {
                put(bean.key, bean)
            }
        }
        // 遍历 header，匹配 total 中对应项
        header?.forEach { h ->
            val match = totalMap[h.key]
            result.add(match ?: GeneralStatementsBean(""))
        }
        totalMap.clear()
        return result
    }
    /**
     * Applies the same key alignment to each row. Header [name, a] with row {a, name, z} gives
     * [name, a]. A null header still adds one empty row per input row, so the row count is kept. A
     * null values gives no rows.
     */
    private fun buildValueRows(data: StatementContentData): List<List<GeneralStatementsBean>> {
        val resultRows = mutableListOf<MutableList<GeneralStatementsBean>>()

        val values = data.values ?: return resultRows
        val header = data.header

        for (row in values) {
            // 构建当前行的字段映射
            val rowMap = HashMap<String, GeneralStatementsBean>().apply {
                for (bean in row) {
                    put(bean.key, bean)
                }
            }

            // 构建当前行的对齐结果
            val alignedRow = mutableListOf<GeneralStatementsBean>()
            if (header != null) {
                for (h in header) {
                    val matched = rowMap[h.key] ?: GeneralStatementsBean("")
                    alignedRow.add(matched)
                }
            }

            resultRows.add(alignedRow)
            rowMap.clear()
        }
        return resultRows
    }

    //接口数据返回
    fun onScreenConfigResult(result: Resource<List<StatementScreenData>>?){
        // Type-2 filters are prefilled before being wrapped. Types outside 1..7 are dropped. The
        // first content query is sent immediately, and the category title listener is set on every
        // successful result.
        if (result != null && result.isSuccess) {
            result.data?.also { it ->
                screenItems.clear()
                it.forEach {
                    it.apply {
                        //处理时间数据（取自上个模块）
                        if (type == 2) {
                            // These locals hold the activity's fields, because inside apply the
                            // names startTime and endTime on this refer to the filter's own
                            // fields.
                            val startTime = this@GeneralStatementsActivity.startTime
                            val endTime = this@GeneralStatementsActivity.endTime
                            // Intent times get seconds appended: start "08:30" becomes "08:30:00"
                            // and end "17:45" becomes "17:45:59". value joins them with a comma.
                            if (key == "salesTime" && startTime != null && endTime != null) {
                                this.startTime = startTime
                                this.endTime = endTime
                                listValue = arrayListOf(this.startTime + ":00", this.endTime + ":59")
                                value = listValue!![0] + "," + listValue!![1]
                            } else {
                                if (!this.defaultValue.isNullOrEmpty()) {
                                    // A defaultValue is used only when it has exactly two entries.
                                    // Any other size leaves the filter without a time range.
                                    if (this.defaultValue?.size == 2) {
                                        this.defaultValue?.get(0)?.also { this.startTime = it }
                                        this.defaultValue?.get(1)?.also { this.endTime = it }
                                        val valueList = java.util.ArrayList<String>()
                                        valueList.add(0, this.defaultValue?.get(0) + ":00")
                                        valueList.add(1, this.defaultValue?.get(1) + ":59")
                                        this.listValue = valueList
                                        value = valueList[0] + "," + valueList[1]
                                    }
                                }
                            }
                        }
                    }
                    val item: MultiGeneralScreenData?
                    when (it.type) {
                        in 1..7 -> {
                            item = MultiGeneralScreenData(it, it.type)
                        }

                        else -> {
                            //数据异常
                            item = null
                        }
                    }
                    item?.also { item -> screenItems.add(item) }
                }
                screenAdapter?.notifyDataSetChanged()
                //第一次获取内容
                viewModel?.loadContent(buildRequestParams())
                screenAdapter?.setOnTitleChangeListener(
                    object :
                        GeneralScreenAdapter.OnTitleChangeListener {
                        override fun onTitleChange(title: String) {
                            categoryTitle = title
                            handleCategoryClick()
                        }
                    })
            }
        }else{
            ToastUtils2.showToast(
                this@GeneralStatementsActivity,
                result?.message,
                false
            )
        }
    }

    //判断是否触摸在当前位置 （横向滚动优化）
    private fun isTouchInView(view: View?, x: Float, y: Float): Boolean {
        // Tests the point against the view's on-screen rectangle built from its measured size,
        // with edges inclusive. A null view counts as not touched.
        if (view == null) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]
        val width = view.measuredWidth
        val height = view.measuredHeight

        return (y >= viewY && y <= viewY + height
                && x >= viewX && x <= viewX + width)
    }
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Any event with two or more pointers is consumed here and never reaches the children, so
        // multi-touch gestures are not passed on.
        val pointerCount = event.pointerCount
        if (pointerCount >= 2) {
            return true
        }

        // 左侧列表滚动中触摸右侧列表时，停止两个列表的滚动
        if (viewbinding.rlvPartAnalyzeLeft.scrollState != RecyclerView.SCROLL_STATE_IDLE &&
            isTouchInView(viewbinding.rlvPartAnalyzeRight, event.x, event.y)
        ) {
            // Touching one list while the other is still moving stops both lists and consumes the
            // event, so a fling cannot continue while the user grabs the other list.
            viewbinding.rlvPartAnalyzeLeft.stopScroll()
            viewbinding.rlvPartAnalyzeRight.stopScroll()
            return true
        }

        // 右侧列表滚动中触摸左侧列表时，停止两个列表的滚动
        if (viewbinding.rlvPartAnalyzeRight.scrollState != RecyclerView.SCROLL_STATE_IDLE && isTouchInView(viewbinding.rlvPartAnalyzeLeft, event.x, event.y)) {
            viewbinding.rlvPartAnalyzeRight.stopScroll()
            viewbinding.rlvPartAnalyzeLeft.stopScroll()
            return true
        }
        return super.dispatchTouchEvent(event)
    }



    //地址选择结果
    @Subscribe
    fun busEvent(event: Message2) {
        // Only code 10015 is handled. The payload is cast without a check to a list of
        // AreaChooseData, and each id is force-unwrapped, so a null id throws
        // NullPointerException. The text and ids go to the first type-5 filter only.
        if (event.code == 10015) {
            //获取到地址的内容
            areaContent = event.content
            val list = event.payload as List<AreaChooseData>
            val listValue = ArrayList<String>()
            //取得value值
            list.forEach {
                listValue.add(it.id!!)
            }
            for (i in screenItems.indices) {
                if (screenItems[i].content.type == 5) {
                    screenItems[i].content.content = areaContent
                    screenItems[i].content.listValue = listValue
                    screenAdapter?.notifyItemChanged(i)
                    break
                }
            }
            return
        }
    }

    /**
     * Only an OK result for request 1000 is used. The resultData extra replaces the content of the
     * first filter with the same key, title and type. A missing extra makes the cast to a non-null
     * type throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        //请求到商品的回调
        if (requestCode == 1000) {
            val resultData = data?.getSerializableExtra("resultData") as StatementScreenData
            for ((index, value) in screenItems.withIndex()) {
                if (value.content.key == resultData.key && value.content.title == resultData.title && value.content.type == resultData.type) {
                    screenItems[index].content = resultData
                    break
                }
            }
            screenAdapter?.notifyDataSetChanged()
        }
    }

    override fun getViewModelClass(): Class<GeneralStatementsViewModel> {
        return GeneralStatementsViewModel::class.java
    }

    override fun onBackPressed() {
        // Pending requests are cancelled before the activity finishes, so no result arrives for a
        // closing screen.
        viewModel?.cancelRequests()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Undoes the bus registration made in onCreate, so busEvent is no longer delivered after
        // destroy.
        super.onDestroy()
        //反注册
        MainThreadBus.getInstance().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.fixSoftInputLeaks(window)
    }
    //类型选择Popup的内容
    private val popupOptions : MutableList<StatementScreenChildData> = mutableListOf()

    //取消已选中节点及其子节点的选中状态
    private fun clearTreeSelection(data: StatementScreenData) {
        // Clears two levels only: each selected top-level node is unselected with selectType reset
        // to 0, along with its children. The children of a node that is not selected keep their
        // state.
        data.list?.forEach {
            if (it.selected) {
                it.selected = false
                it.selectType = 0
                it.list.forEach { child ->
                    if (child.selected) {
                        child.selected = false
                    }
                }
            }
        }
    }
}
