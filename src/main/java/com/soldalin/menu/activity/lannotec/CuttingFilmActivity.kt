/*
 * A search screen for cutting-film records. Users search by typed keyword, by search history, by
 * hot or new model lists, or by an incoming product, and then send a chosen record to the selected
 * cutting way. Two lists share the screen: firstList is a three-column grid of results, and
 * secondList shows either history plus hot and new sections or the suggestions for the current
 * input. setListVisible switches between them. Requests go through the view model, and the
 * on...Result methods take its answers and update the lists. keyword, productId, searchContent and
 * searchMode are shared by every search path, and productId and searchContent are cleared each
 * time film results arrive.
 */
package com.soldalin.menu.activity.lannotec

import app.menu.CuttingFilmAdapter
import app.menu.MultiCuttingFilmAdapter
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvp.BaseViewModelActivity
import app.bus.Message2 as BusMessage
import app.bus.MainThreadBus
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.ch999.device.cut.model.bean.LannoTecWayBean
import com.ch999.device.cut.view.dialog.LannoTecWayDialogFragment
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import com.soldalin.menu.bean.CutBean
import com.soldalin.menu.bean.CutHotNetData
import com.soldalin.menu.bean.CuttingFilmData
import com.soldalin.menu.bean.MultiCuttingFilmBean
import com.soldalin.menu.bean.TitleCutBean
import com.soldalin.menu.fragment.SoldalinLannoTecWayDialogFragment
import app.binding6.CuttingFilmBinding
import app.dialog5.DialogUtils
import com.squareup.otto.Subscribe
import app.common.mvvm.Resource
import org.json.JSONObject
import app.util4.AppUtils
import app.util4.PermissionHelper
import ui.permission.PermissionRequestDialog
import app.resources.ids.AttrIds
import app.resources.ids.Layouts
import app.resources.ids.ResDrawable
import app.resources.ids.ViewIds
import router.Router
import storage.SpHelper
import app.ordersystem.CuttingFilmPresenter
import app.ui4.LoadingDialog

/**
 * Screen state lives in the mutable fields below. The adapters hold references to cuttingFilmList
 * and multiList, so those lists are changed in place and followed by notifyDataSetChanged.
 */
class CuttingFilmActivity : BaseViewModelActivity<CuttingFilmPresenter>() {
    /**
     * Saved as JSON under cacheKey, newest first, with at most 10 entries (see saveSearchHistory).
     */
    private var searchHistory: TitleCutBean? = null
    /**
     * Set to true when the keyword is written into the search box by code. The next non-button
     * input callback is then ignored and this flag is reset.
     */
    private var searchMode = false
    private val cacheKey = "CuttingFilm"
    private lateinit var mBinding: CuttingFilmBinding

    private var multiAdapter: MultiCuttingFilmAdapter? = null
    private var gridAdapter: CuttingFilmAdapter? = null

    private var loadingDialog: LoadingDialog? = null

    private lateinit var emptyView: View

    private var areaData: AreaBean.AreaData? = null

    private var hotNetData: CutHotNetData? = null

    /**
     * Holds the grid's data. It is replaced only in onCuttingFilmResult.
     */
    private val cuttingFilmList: MutableList<CuttingFilmData> = ArrayList<CuttingFilmData>()
    /**
     * Holds either the history, hot and new sections (COMMON items) or the suggestion results
     * (ASSOCIATION items), never both after a rebuild.
     */
    private val multiList: MutableList<MultiCuttingFilmBean> = ArrayList<MultiCuttingFilmBean>()
    private var area = ""
    private var keyword = ""
    /**
     * Used for one search only: onCuttingFilmResult resets it to empty.
     */
    private var productId = ""
    /**
     * Set only by busEvent and cleared when film results arrive.
     */
    private var searchContent = ""


    /**
     * Filled by onWayListLoaded and replaced by the way dialog's selection callback.
     */
    private var wayList: MutableList<LannoTecWayBean> = ArrayList()
    /**
     * Must be non-null before requestAuth will submit anything.
     */
    private var selectedWay: LannoTecWayBean? = null
    private var cswId: String? = null

    private var wayDialog: LannoTecWayDialogFragment? = null

    /**
     * The dialog is built once and reused. wayList, cswId and the normal-model flag are passed in
     * only when it is first created.
     */
    fun showWayDialog() {
        if (wayDialog == null) {
            wayDialog = SoldalinLannoTecWayDialogFragment.newInstance(wayList, cswId, viewModel?.showNormalModelButton ?: false)
            // A null wayData leaves wayList empty, and selectedWay takes whatever the dialog
            // reports, null included.
            wayDialog?.setSelectionCallback { wayData, selectedWayData ->
                wayList.clear()
                if (wayData != null) {
                    wayList.addAll(wayData)
                }
                selectedWay = selectedWayData
            }
            // Opens device management, passing the clicked way's id as deviceId.
            wayDialog?.setItemClickCallback { way ->
                val bundle = Bundle()
                bundle.putInt("deviceId", way.id)
                Router.RouteBuilder()
                    .path("app/native/lannoTecDeviceManage")
                    .extras(bundle)
                    .from(this)
                    .navigate()
            }
        }
        wayDialog?.show(supportFragmentManager, "LannoTecWayDialogFragment")
    }

    /**
     * Back is always consumed: handleBack runs and super is not called for this key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * While the results grid is showing, back clears the input instead of closing. The search
     * view's input callback then sees empty text and shows the history and hot list again, unless
     * searchMode is set.
     */
    fun handleBack() {
        if (mBinding.firstList.visibility == View.VISIBLE) {
            mBinding.searchView.inputTxt = ""
            KeyboardUtils.hideSoftInput(this@CuttingFilmActivity)
        } else {
            finish()
        }
    }

    /**
     * Order matters here. The binding must exist before initViews and bindListeners, and area is
     * read before loadData because fetchHotNetData sends it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CuttingFilmBinding.inflate(layoutInflater)
        mBinding.film = CameraClickHandler()
        setContentView(mBinding.root)
        mBinding.lifecycleOwner = this
        viewModel?.attachContext(this)


        //注册事件总线
        MainThreadBus.getInstance().register(this)

        //来自其他界面搜索
        if (intent.hasExtra("productId")) {
            productId = intent.getStringExtra("productId") ?: ""
        }
        cswId = intent?.getStringExtra("cswId")
        initViews()
        bindListeners()

        // The stored area JSON gives both area (sent for hot data) and areaData (sent in
        // buildCutJson). If nothing is stored, both keep their defaults.
        val sharePro = SpHelper.getString("sp_key_area", null)
        if (sharePro != null) {
            val d1 = Gson().fromJson(sharePro, AreaBean.AreaData::class.java)
            if (d1 != null) {
                area = d1.area
            }
            areaData = d1
        }

        //加载热卖、新机和切膜方式
        loadData()

        if (intent.hasExtra("productName")) {
            keyword = intent.getStringExtra("productName") ?: ""
        }

        // With only productId given, searchMode stays false and the box is not filled. With
        // productName given, searchMode becomes true, so the name is shown in the box and the
        // echoed callback is skipped.
        if (productId.isNotEmpty() || keyword.isNotEmpty()) {
            if (keyword.isNotEmpty()) {
                searchMode = true
            }
            search()
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        //反注册事件总线
        MainThreadBus.getInstance().unregister(this)
    }

    override fun getViewModelClass(): Class<CuttingFilmPresenter>?
        = CuttingFilmPresenter::class.java


    /**
     * Stores an empty string, which initViews treats as no history.
     */
    fun clearSearchHistory() {
        SPUtils.getInstance().put(cacheKey, "")
        searchHistory = null
    }


    fun openScanner() {
        val bundle = Bundle()
        bundle.putBoolean("needBarCode", true)
        Router.RouteBuilder()
            .path("app/scan")
            .extras(bundle)
            .from(this)
            .navigate()
        overridePendingTransition(AttrIds.attrSecond, AttrIds.attrFirst)
    }

    inner class CameraClickHandler {
        fun onClick(view: View) {
            requestCameraAndScan(this@CuttingFilmActivity)
        }
    }

    /**
     * The camera permission is requested before scanning. If it is refused, a notice dialog is
     * shown instead of the scanner.
     */
    fun requestCameraAndScan(activity: Activity) {
        if (!AppUtils.hasPermissions(activity, "android.permission.CAMERA")) {
            PermissionRequestDialog(activity).request(4097) { granted ->
                if (granted) {
                    openScanner()
                } else {
                    PermissionHelper.createPermissionNoticeDialog(activity, 16789508)
                }
            }
        } else {
            openScanner()
        }
    }

    /**
     * The two answers come back in onHotNetResult and onWayListLoaded.
     */
    fun loadData() {
        viewModel?.fetchHotNetData(area)
        viewModel?.loadLannoTecWays(cswId)
    }

    /**
     * Rebuilds the second list from scratch: history first (if its list is non-null), then the hot
     * and new sections.
     */
    private fun refreshMultiList() {
        multiList.clear()
        if (searchHistory != null && searchHistory!!.list != null) {
            multiList.add(
                MultiCuttingFilmBean(
                    null,
                    searchHistory,
                    MultiCuttingFilmBean.COMMON
                )
            )
        }
        buildHotAndNewItems()
        multiAdapter?.notifyDataSetChanged()
    }

    /**
     * Example: if the keyword already sits at index 4, it is removed and reinserted at index 0, so
     * the size stays the same. If there were 10 entries and the keyword is new, the list grows to
     * 11 and the last entry is dropped. Only the first match is removed, because the loop breaks
     * after it.
     */
    fun saveSearchHistory() {
        if (keyword.isEmpty()) return
        if (searchHistory == null) {
            searchHistory = TitleCutBean("搜索历史", java.util.ArrayList())
        }
        val cutList = searchHistory?.list
        if (cutList != null) {
            //看下是否已经存在了
            for (i in cutList.indices) {
                val bean = cutList[i]
                if (bean.productName == keyword) {
                    cutList.removeAt(i)
                    break
                }
            }
        }
        searchHistory?.list?.add(
            0,
            CutBean(
                productId,
                keyword
            )
        )
        if ((searchHistory?.list?.size ?: 0) > 10) {
            searchHistory?.list?.removeAt((searchHistory?.list?.size ?: 0) - 1)
        }
        SPUtils.getInstance().put(
            cacheKey,
            GsonUtils.toJson(searchHistory)
        )
    }

    /**
     * Restores history, wires both lists to their adapters and sets up the toolbar. Hot and new
     * sections are added later, when onHotNetResult runs.
     */
    fun initViews() {
        //查询历史
        val jsonStr = SPUtils.getInstance().getString(cacheKey)
        if (jsonStr != null && jsonStr.isNotEmpty()) {
            searchHistory = Gson().fromJson(jsonStr, TitleCutBean::class.java)
        }
        if (searchHistory != null && searchHistory?.list != null && searchHistory?.list?.isNotEmpty() == true) {
            multiList.add(
                MultiCuttingFilmBean(
                    null,
                    searchHistory,
                    MultiCuttingFilmBean.COMMON
                )
            )
        }

        //设置adapter
        gridAdapter = CuttingFilmAdapter(
            cuttingFilmList
        )
        mBinding.firstList.layoutManager = GridLayoutManager(mBinding.firstList.context, 3)
        mBinding.firstList.adapter = gridAdapter
        multiAdapter =
            MultiCuttingFilmAdapter(multiList)
        mBinding.secondList.layoutManager =
            LinearLayoutManager(mBinding.secondList.context)
        mBinding.secondList.adapter = multiAdapter

        emptyView = LayoutInflater.from(this).inflate(Layouts.emptyLayout, null)

        loadingDialog = LoadingDialog(this@CuttingFilmActivity)

        mBinding.toolbar.rightImageButton.setImageResource(ResDrawable.scanIcon)
        // The right toolbar button opens the cutting-way dialog.
        mBinding.toolbar.rightImageButton.setOnClickListener { showWayDialog() }
    }

    fun bindListeners() {
        mBinding.toolbar.leftImageButton.setOnClickListener { handleBack() }
        // The callback has three cases: a search-button press, an echo of text set by code
        // (skipped once), and normal typing.
        mBinding.searchView.inputChange = inputChange@{ keywordStr, dropDownItem, buttonSearch ->
            if (buttonSearch) {
                keyword = keywordStr.trim()
                // An empty button search only shows a message and sends no request.
                if (keyword.isEmpty()) {
                    DialogUtils.createShortMessageDialog(this@CuttingFilmActivity, "搜索内容不能为空")
                    return@inputChange
                } else {
                    search()
                }
            } else if (searchMode) {
                // 搜索框的 setInputTxt 会触发一次输入回调，这里跳过
                searchMode = false
                return@inputChange
            } else {
                keyword = keywordStr.trim()
                // Non-empty typing asks for suggestions, which arrive in onAssociationResult.
                // Empty input brings back the history and hot view.
                if (keyword.isNotEmpty()) {
                    //联想搜索
                    viewModel?.searchCutBeans(keyword)
                } else {
                    //隐藏搜索结果list
                    refreshMultiList()
                    setListVisible(false)
                }
            }
        }

        multiAdapter?.setCutListener(object : MultiCuttingFilmAdapter.CutClickListener {
            override fun onCutClick(cutBean: CutBean) {
                // searchMode makes search() write the chosen name into the box, and it makes the
                // resulting input callback get skipped.
                searchMode = true
                keyword = cutBean.productName.toString()
                productId = cutBean.productId.toString()
                search()
            }
        })

        multiAdapter?.addChildClickViewIds(ViewIds.clearHistory)
        // Clears the saved history, then rebuilds the second list without it.
        multiAdapter?.setOnItemChildClickListener { _, view, _ ->
            if (view.id == ViewIds.clearHistory) {
                //清空历史
                clearSearchHistory()
                //刷新界面
                refreshMultiList()
            }
        }

        gridAdapter?.addChildClickViewIds(ViewIds.chooseLannoTec)
        gridAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == ViewIds.chooseLannoTec) {
                // position indexes cuttingFilmList, which is the grid adapter's own data.
                requestAuth(cuttingFilmList[position])
            }
        }
    }



    /**
     * History is saved before refreshMultiList, so the new keyword shows at the top. The loading
     * dialog shown here is hidden in onCuttingFilmResult.
     */
    private fun search() {
        saveSearchHistory()
        refreshMultiList()
        if (searchMode) {
            mBinding.searchView.inputTxt = keyword
            mBinding.searchView.editText.setSelection(keyword.length)
        }
        KeyboardUtils.hideSoftInput(this@CuttingFilmActivity)
        loadingDialog?.show()
        //查询切膜内容
        viewModel?.fetchCuttingFilms(productId, keyword, searchContent)
    }

    /**
     * 设置了默认选中的切膜方式
     */
    fun selectDefaultWay() {
        for (i in wayList.indices) {
            if (wayList[i].choose) {
                selectedWay = wayList[i]
                break
            }
        }
    }

    /**
     * Only appends sections. It does not clear multiList, and sections with null or empty lists
     * are skipped.
     */
    fun buildHotAndNewItems() {
        if (hotNetData != null) {
            if (hotNetData!!.hotTalnoLia?.isNotEmpty() == true) {
                val pair = TitleCutBean(
                    "本店热销切膜机型",
                    hotNetData!!.hotTalnoLia!!
                )
                multiList.add(
                    MultiCuttingFilmBean(
                        null,
                        pair,
                        MultiCuttingFilmBean.COMMON
                    )
                )
            }
            if (hotNetData!!.newTalnoLia?.isNotEmpty() == true) {
                val pair = TitleCutBean(
                    "近期新机",
                    hotNetData!!.newTalnoLia!!
                )
                multiList.add(
                    MultiCuttingFilmBean(
                        null,
                        pair,
                        MultiCuttingFilmBean.COMMON
                    )
                )
            }
        }
    }

    /**
     * true shows the results grid, false shows the history/suggestion list.
     */
    private fun setListVisible(first: Boolean) {
        if (first) {
            mBinding.firstList.visibility = View.VISIBLE
            mBinding.secondList.visibility = View.GONE
        } else {
            mBinding.firstList.visibility = View.GONE
            mBinding.secondList.visibility = View.VISIBLE
        }
    }

    /**
     * After confirmation, type 0 sends the JSON from buildCutJson and type 1 sends the way id and
     * the record id. Any other type sends nothing.
     */
    fun requestAuth(cuttingFilmData: CuttingFilmData) {
        if (selectedWay == null) {
            DialogUtils.showSimpleConfirmDialog(this, "请先选择切膜方式", false)
            return
        }
        val ct = context
        val message = "确认选择" + cuttingFilmData.title + "?"
        DialogUtils.showHtmlTwoButtonDialog(
            ct,
            "提示",
            message,
            "确定",
            "取消",
            false,
            { _, _ ->
                if (selectedWay?.type == 0) {
                    viewModel?.submitLannoTec(buildCutJson(cuttingFilmData))
                } else if (selectedWay?.type == 1) {
                    viewModel?.testWifiLannoTec(selectedWay!!.id, cuttingFilmData.id)
                }
            },
            null
        )
    }

    /**
     * If areaData is null, Area and appAreaId are put as null, which org.json's put treats as
     * removing the key, so both are left out.
     */
    fun buildCutJson(cuttingFilmData: CuttingFilmData): String {
        val jsonObject = JSONObject()
        jsonObject.put("id", cuttingFilmData.id)
        jsonObject.put("productId", cuttingFilmData.productId)
        jsonObject.put("Area", areaData?.area)
        jsonObject.put("appAreaId", areaData?.code)
        jsonObject.put("talnoLiaType", cuttingFilmData.type)
        return jsonObject.toString()
    }

    @Subscribe
    fun busEvent(message: BusMessage) {
        // The message content is used both as keyword and as searchContent. Empty content is
        // ignored.
        if (message.code == 10016) {
            if (!message.content.isNullOrEmpty()) {
                searchMode = true
                searchContent = message.content
                keyword = message.content
                search()
            }
        }
    }

    /**
     * The second list is shown even on failure. In that case its old contents stay and a message
     * is shown.
     */
    fun onAssociationResult(result: Resource<List<CutBean>>) {
        setListVisible(false)
        if (result.isSuccess) {
            multiList.clear()
            if (result.data != null) {
                result.data?.let { addResultsAsMultiBeans(it) }
            }
            multiAdapter?.notifyDataSetChanged()
        } else {
            DialogUtils.createShortMessageDialog(this, result.message)
        }
    }

    private fun addResultsAsMultiBeans(list: List<CutBean>) {

        multiList.addAll(list.map { item ->
            MultiCuttingFilmBean(
                item,
                null,
                MultiCuttingFilmBean.ASSOCIATION
            )
        })

    }

    /**
     * productId and searchContent are cleared before the success check, so neither carries over
     * into the next search, even after a failure.
     */
    fun onCuttingFilmResult(result: Resource<List<CuttingFilmData>>) {
        productId = ""
        searchContent = ""
        loadingDialog?.hide()
        if (result.isSuccess) {
            cuttingFilmList.clear()
            if (result.data != null) {
                result.data?.let { cuttingFilmList.addAll(it) }
            }
            gridAdapter?.notifyDataSetChanged()
            setListVisible(true)
            if (cuttingFilmList.isEmpty()) {
                // The empty view is set only when the result list is empty.
                gridAdapter?.setEmptyView(emptyView)
            }
        } else {
            DialogUtils.createShortMessageDialog(this, result.message)
        }
    }

    /**
     * On success with null data, the previous hotNetData is kept and its sections are appended
     * again.
     */
    fun onHotNetResult(result: Resource<CutHotNetData>) {
        if (result.isSuccess) {
            if (result.data != null) {
                hotNetData = result.data
            }
            buildHotAndNewItems()
            multiAdapter?.notifyDataSetChanged()
        } else {
            DialogUtils.createShortMessageDialog(this, result.message)
        }
    }

    /**
     * Failure or an empty list leaves wayList and selectedWay unchanged, without any message.
     */
    fun onWayListLoaded(result: Result<List<LannoTecWayBean>?>) {
        if (result.isSuccess) {
            val wayCl = result.getOrNull()
            if (wayCl?.isNotEmpty() == true) {
                wayList.clear()
                wayList.addAll(wayCl)
                selectDefaultWay()
            }
        }
    }

    /**
     * Shows the returned text on success, or the error message on failure.
     */
    fun onStringResult(result: Resource<String>) {
        if (result.isSuccess) {
            DialogUtils.createShortMessageDialog(this, result.data)
        } else {
            DialogUtils.createShortMessageDialog(this, result.message)
        }
    }

}
