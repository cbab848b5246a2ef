package com.soldalin.home.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.HomeFloorAdapter
import app.util4.AppUtils
import app.databinding.HomeFragmentBinding
import app.bus.MainThreadBus
import app.bus.Message2
import app.cache.prefs.CacheFacade
import app.upload2.ScanCallbacks
import com.blankj.utilcode.util.ScreenUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.HomeSourceInfo
import com.ch999.soldalin.base.bean.MultiSelectAreaData
import com.ch999.soldalin.base.vew.fragment.BaseFragment
import com.google.gson.Gson
import com.soldalin.home.floorsettting.view.MeldaToActivity
import com.soldalin.home.todolist.model.data.HomeTodoManager
import com.soldalin.home.view.HomeSourceInfoDialogFragment
import app.common.AppConfig
import app.home.floor.AttendanceInfo
import app.home.floor.DateRangeController
import com.squareup.otto.Subscribe
import app.calnono.FloorRefreshListener
import app.calnono.CalnoNoHelper
import app.calnono.HomeDataLoader
import app.calnono.HomeFloorController
import app.home.viewholder.HomeClickListener
import app.ui4.LoadingDialog
import storage.SpHelper
import res.ColorRes
import res.LayoutIds
import router.Router
import app.statistics2.StatisticsManager
import app.permission.StatusBarHelper
import app.todolist.adapter.TodoListFloorHelper
import app.bindings.ViewScaleToggler
import ui.treeselect.TreeSelectResult
import unnamed.PreCachingLayoutManager
import app.util5.ColorUtils
import app.android.util.DensityUtils
import app.util4.PageRouter
import app.home.viewmodel.HomeViewModel

/**
 * Also acts as the HomeClickListener for the adapter and the helpers, so floor item clicks come
 * back here and are delegated to floorPresenter or headerController.
 */
class HomeFragment : BaseFragment(), HomeClickListener {
    private var dialog: Dialog? = null
    private var binding: HomeFragmentBinding? = null
    private var currentArea: AreaBean.AreaData? = null
    private val headerController by lazy { HomeFloorController(requireActivity(), this,adapter) }

    /**
     * Captures binding when first accessed, so the first use (onResume) must come after
     * onCreateView has set it.
     */
    private val bannerHelper by lazy { CalnoNoHelper(requireActivity(), binding, viewModel) }

    /**
     * Captures dialog by value at first access; initializeDialog must have run first, or the
     * helper keeps a null dialog.
     */
    private val dataHelper by lazy{ TodoListFloorHelper(this, viewModel, dialog)}


    /**
     * When the date range changes, this resets the "salesNewData" item (passing -1) and reloads
     * sales data. The callback reaches floorPresenter lazily, so building this helper while
     * floorPresenter is being constructed (via sourceState) creates no cycle.
     */
    private val refreshHelper by lazy {
        DateRangeController(this) {
            headerController.refreshItemAt("salesNewData", -1)
            floorPresenter.loadSalesData()
        }
    }


    /**
     * The area is passed as a lambda so the loader reads currentArea at call time and sees changes
     * from bus messages or preferences.
     */
    private val floorPresenter by lazy {
        HomeDataLoader(
            requireActivity(),
            viewModel,
            dialog, headerController,
            { currentArea },
            { (activity as? FloorRefreshListener)?.onFloorRefresh() }, sourceState,
            dataHelper
        )
    }
    /**
     * While true, both floating buttons are forced GONE on every scroll and after every load; the
     * two saved flags hold their visibility from just before hiding.
     */
    private var hideFloatingButtons = false
    private var savedTopVisible = false
    private var savedBottomVisible = false

    /**
     * Returns null if first accessed before binding exists, and the lazy then keeps that null;
     * here the first access is in scroll and load callbacks after view creation.
     */
    private val topButtonsHelper by lazy {
        binding?.closeImage?.let { ViewScaleToggler(it) }
    }
    private val bottomButtonsHelper by lazy {
        binding?.bannerImage?.let { ViewScaleToggler(it) }
    }

    private var isScrollTop = false
    /**
     * Subtracts five fixed spacings totalling 183 dp from the screen width, giving the maximum
     * width of the location text.
     */
    private val rightWidth by lazy {
        ScreenUtils.getScreenWidth() - (DensityUtils.dp(15) + DensityUtils.dp(14) + DensityUtils.dp(100) + DensityUtils.dp(42) + DensityUtils.dp(12))
    }
    /**
     * Integer three quarters of the screen height; a 2400 px screen gives 1800 px of scroll offset
     * before the buttons react.
     */
    private val scrollThreshold by lazy {
        ScreenUtils.getScreenHeight() * 3 / 4
    }

    private fun initializeDialog() {
        val activity = requireActivity()
        dialog = LoadingDialog(activity)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, so messages can arrive while no view exists;
        // handlers therefore touch binding only through safe calls.
        MainThreadBus.getInstance().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, LayoutIds.fragment_home, container, false)
        // Binds onScrollTop and onOpenMeldaTo so the layout can call them.
        binding?.setListener(HeaderClickListener())
        initStatusBarHeight()
        initLocationWidth()
        bindClickListeners()
        return binding?.root
    }

    private fun initStatusBarHeight() {
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(context)
        val layoutParams = binding?.loadingView?.root?.getLayoutParams() as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            // Edits the existing params in place, pushing the header below the status bar; nothing
            // happens if the root has no margin params.
            layoutParams.topMargin = statusBarHeight
        }
    }

    private fun initLocationWidth() {
        binding?.loadingView?.textView?.maxWidth = rightWidth
        binding?.loadingView?.drawableText?.text = "搜索"
    }

    private fun bindClickListeners() {
        // Multi-company builds open the store chooser route; others open the area-change route.
        binding?.loadingView?.textView?.setOnClickListener {
            PageRouter.openUrl(
                requireActivity(),
                if (AppConfig.isMultiCompany) "app/native/multiCompanyStore" else "app/changeArea"
            )
        }
        binding?.loadingView?.drawableText?.setOnClickListener {
            Router.RouteBuilder().url("app/memberDetail").fromContext(context)
                .navigate()
        }
        binding?.loadingView?.imageView?.setOnClickListener {
            // The `!!` throws if the fragment is no longer attached when the click arrives.
            AppUtils.requestScanPermissionFromHome(activity!!, true, true)
        }
    }

    /**
     * The `b` flag is true while the web view intercepts. Visibility is saved only on the first
     * true call, so repeated true calls do not overwrite it with GONE. On false, only buttons that
     * were visible come back, without animation, and the saved flags are cleared.
     */
    private fun handleWebInterceptChanged(b: Boolean) {

        if (b) {
            if (!hideFloatingButtons) {
                savedTopVisible = (binding?.closeImage?.visibility == View.VISIBLE)
                savedBottomVisible = (binding?.bannerImage?.visibility == View.VISIBLE)
            }
            hideFloatingButtons = true
            binding?.closeImage?.visibility = View.GONE
            binding?.bannerImage?.visibility = View.GONE
        } else {
            hideFloatingButtons = false
            if (savedTopVisible) {
                topButtonsHelper?.setVisibleAnimated(
                    true,
                    animated = false
                )
            }
            if (savedBottomVisible) {
                bottomButtonsHelper?.setVisibleAnimated(
                    true,
                    animated = false
                )
            }

            savedTopVisible = false
            savedBottomVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

    }

    /**
     * The order matters: dialog must exist before the first scroll or refresh can build
     * floorPresenter, which captures it.
     */
    private fun initViews() {
        // 监听网页拦截状态变化
        ScanCallbacks.setResultCallback(::handleWebInterceptChanged)

        // Clears the "homeCache" entry every time the view is created.
        CacheFacade.removeKey("homeCache")

        // 设置刷新监听器
        binding?.refreshLayout?.setOnRefreshListener {
            loadData(false)
        }

        // 初始化对话框
        initializeDialog()

        // 初始化RecyclerView
        initRecycleView()

        // 初始化位置信息
        initLocationData()
    }

    /**
     * Restores the last chosen area from JSON in preferences; currentArea stays null if none was
     * saved.
     */
    private fun initLocationData() {
        val path = SpHelper.getString("sp_key_area", null)
        if (path != null) {
            val data = Gson().fromJson(path, AreaBean.AreaData::class.java)
            data?.let {
                binding?.loadingView?.textView?.text = it.area
            }
            currentArea = data
        }
    }

    private val adapter by lazy {
        HomeFloorAdapter(this)
    }


    private fun initRecycleView() {
        val forumReplyFragment = requireActivity()
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = PreCachingLayoutManager(forumReplyFragment)
            // With no item animator, floor updates swap in without change animations.
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    forumReplyFragment,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    ColorUtils.getDrawable(forumReplyFragment, ColorRes.divider)?.let {
                        setDrawable(it)
                    }
                })

            recyclerView.adapter = adapter

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // While intercepted, keep both buttons hidden even if scrolling would show
                    // them.
                    if (hideFloatingButtons) {
                        binding?.closeImage?.visibility = View.GONE
                        binding?.bannerImage?.visibility = View.GONE
                        return
                    }
                    val scrollY = recyclerView.computeVerticalScrollOffset()
                    val isBottom = !recyclerView.canScrollVertically(1)
                    val isThresholdReached = scrollY >= scrollThreshold

                    // Example with threshold 1800: offset 2000 shows the bottom button, and also
                    // the top one when isScrollTop is true. Offset 500, not at the end, hides
                    // both.
                    topButtonsHelper?.setVisibleAnimated(isScrollTop && (isBottom || isThresholdReached), animated = true)
                    bottomButtonsHelper?.setVisibleAnimated(isThresholdReached, animated = true)
                }
            })
        }
    }


    @Subscribe
    fun onPostEvent(message: Message2) {
        // 10028 reloads without refresh and 10024 with refresh. 10009 updates the area label and
        // value. 40008 forwards a multi-area selection.
        when (message.code) {
            10028 -> loadData(false)
            10024 -> loadData(true)
            // 地区切换
            10009 -> {
                // This is a hard cast, so a payload of another type throws ClassCastException.
                val data = message.payload as AreaBean.AreaData

                currentArea = data
                binding?.loadingView?.textView?.text = currentArea?.area
            }

            // 多选地区结果
            40008 -> {
                // Because of erasure, the safe cast only checks TreeSelectResult, not the element
                // type.
                val select =
                    message.payload as? TreeSelectResult<MultiSelectAreaData>

                if (select != null) {
                    onAreaSelected(select)
                }
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        floorPresenter.loadData(isRefresh) { scrollTop ->
            isScrollTop = scrollTop


            binding?.recyclerView?.let { updateScrollState(it) }
            dataHelper?.setLoading(true)
            binding?.refreshLayout?.finishRefresh()
        }
    }


    private fun refreshTodoAndBanner() {
        floorPresenter.showMeldaTo = false
        bannerHelper.dataLoaded = false
    }

    override fun onResume() {
        super.onResume()
        StatisticsManager.trackFragmentEvent(this)
        if (HomeTodoManager.isEditedTodoList) {
            floorPresenter.showMeldaTo = false
        }
        // A full refreshing load runs when showMeldaTo is false; otherwise only the floor data
        // that bypasses the cache is reloaded.
        if (!floorPresenter.showMeldaTo) {
            loadData(true)
        } else {
            floorPresenter.loadNoCacheFloorData()
        }
        bannerHelper.loadData()
        (activity as? OnHomeResumeListener)?.onHomeResume()
    }

    override fun onDestroy() {
        // Clears the static callbacks so they no longer call into this fragment; bus
        // unregistration follows super.
        ScanCallbacks.setRefreshCallback(null)
        ScanCallbacks.setResultCallback(null)
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

    override fun onClickCategory(position: Int) {
        floorPresenter.refreshSalesData(position)
    }


    override fun onClickMore() {
        val lm = binding?.recyclerView?.getLayoutManager() as? LinearLayoutManager
        if (lm != null) {
            val count: Int = adapter.getItemCount()
            // With an empty adapter there is no last position, so no scroll happens.
            if (count > 0) {
                lm.smoothScrollToPosition(binding?.recyclerView, null, count - 1)
            }
        }
    }

    override fun onKeywordSelected(keyword: String?) {
        if (keyword != null) {
            // The keyword string is used directly as the route URL.
            Router.RouteBuilder().url(keyword).fromActivity(getActivity())
                .navigate()
        }
    }

    /**
     * 地区选择回调
     *
     */
    override fun onAreaSelected(selected: TreeSelectResult<MultiSelectAreaData>?) {
        floorPresenter.onSelectedAreas(selected ?: return)
    }

    /**
     * Shown through childFragmentManager so the dialog follows this fragment's lifecycle.
     */
    override fun onSourceSelected(info: HomeSourceInfo?) {
        if (info == null) return
        // 使用 DialogFragment
        HomeSourceInfoDialogFragment.newInstance(info)
            .show(childFragmentManager, "HomeSourceInfoDialogFragment")
    }

    override val filterState get() = dataHelper

    /**
     * Read while floorPresenter is constructed, which also builds refreshHelper.
     */
    override val sourceState: AttendanceInfo get() = refreshHelper

    override fun onRetry() {
        floorPresenter.onClickSalesDataArea()
    }
    override fun onClickTab(tab: Int  ) {
        // Setting position on the controller is the whole tab switch; no reload is started here.
        headerController.position = tab
    }


    /**
     * If the host activity implements this, it is notified at the end of every onResume, after
     * loads have been started.
     */
    interface OnHomeResumeListener {
        fun onHomeResume()
    }

    override fun onClickHotSaleRank(hotSaleType: Int, area: String?, count: Int?) {
       floorPresenter.retryHotSaleRank(hotSaleType, area, count)
    }

    override fun onClickSellerRank(sellerRankType: Int, area: String?, count: Int?) {
        floorPresenter.retrySellerRank(sellerRankType, area, count)
    }

    override fun setLoading(isLoading: Boolean) {

    }

    /**
     * Methods take a View so data-binding click expressions can call them.
     */
    inner class HeaderClickListener {
        fun onScrollTop(view: View?) {
            val layoutManager =
                binding?.recyclerView?.layoutManager as? LinearLayoutManager
            layoutManager?.smoothScrollToPosition(binding?.recyclerView, null, 0)
            // Runs any registered refresh callback right after the smooth scroll to the top
            // begins.
            ScanCallbacks.getRefreshCallback()?.invoke()
        }

        fun onOpenMeldaTo(view: View?) {
            startActivity(
                Intent(
                    activity,
                    MeldaToActivity::class.java
                )
            )
        }
    }

    /**
     * Uses the same visibility rules as the scroll listener, applied after a load instead of after
     * a scroll.
     */
    private fun updateScrollState(rv: RecyclerView) {
        if (hideFloatingButtons) {
            binding?.closeImage?.visibility = View.GONE
            binding?.bannerImage?.visibility = View.GONE
            return
        }
        val scrollY = rv.computeVerticalScrollOffset()
        val isBottom = !rv.canScrollVertically(1)
        val isThresholdReached = scrollY >= scrollThreshold

        topButtonsHelper?.setVisibleAnimated(isScrollTop && (isBottom || isThresholdReached), animated = true)
        bottomButtonsHelper?.setVisibleAnimated(isThresholdReached, animated = true)
    }

    /**
     * The ViewModel is scoped to this fragment, and the lazy helpers above reach it only after
     * construction.
     */
    private val viewModel: HomeViewModel by viewModels()
}
