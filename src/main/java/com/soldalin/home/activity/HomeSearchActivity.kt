/*
 * Drives a global search screen: text from the search view becomes `keyword`, is sent to the view
 * model, and comes back through the public `on…Loaded` and `onSearchMessage` callbacks that fill
 * in the views for each kind of result. A single `listState` integer records which result kind is
 * showing. It is bound into the layout, and its change callback shows the user fragment only while
 * it equals 2. `onCreate` must attach the view model and inflate the binding before the search
 * view is wired and the intent extras are read, because every later step reads `binding`. Each
 * result kind that is shown also saves the current keyword to search history.
 */
package com.soldalin.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import app.util4.AppUtils
import app.util4.PageRouter
import app.util4.RegexUtils
import app.base.mvp.BaseViewModelActivity
import adapter2.DataBindingAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.bean.ContactDataBean
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.vew.widget.WebViewDialogFragment
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import com.soldalin.home.bean.AssociateBean
import com.soldalin.home.bean.AssociateData
import com.soldalin.home.bean.ListOrderSearchBean
import com.soldalin.home.bean.OrderSearchBean
import com.soldalin.home.bean.ShareCompanyListData
import com.soldalin.home.bean.StoreSearchBean
import com.soldalin.home.bean.UserSearchBean
import com.soldalin.home.search.history.DefaultHomeSearchHistoryHelper
import com.soldalin.home.search.history.DefaultHomeSearchRecentOrderHelper
import com.soldalin.home.search.model.data.HomeSearchData
import com.soldalin.home.search.view.helper.HomeSearchUserActivityHelper
import app.databinding.HomeSearchBinding
import dialog.DefaultDialogHelper
import app.permission.FullScreenAdapter
import http.HttpClient
import app.keyboard.KeyboardHelper
import app.common.AppConfig
import app.common.loadWithCallbacks
import com.chad.library.adapter.base.entity.MultiItemEntity
import res.BindingVariables
import res.HomeStrings
import res.LayoutIds
import res.ViewIds
import router.Router
import app.adapter3.HomeMultiItemAdapter
import home.search.SearchClearListener
import home.search.SearchListener
import home.adapters.MoreEntry
import app.android.util.DensityUtils
import app.home.viewmodel.HomeSearchViewModel

/**
 * 全局搜索界面
 *
 */
class HomeSearchActivity : BaseViewModelActivity<HomeSearchViewModel>() {

    /**
     * Null until `initBinding` runs. Touching `binding` earlier throws on the `!!`.
     */
    private var _binding: HomeSearchBinding? = null
    private val binding: HomeSearchBinding
        get() = _binding!!

    private var fromOrder = false //true表示从订单列表页面跳转而来
    private var searchStatus = 0 //列表页面传入的搜索订单状态
    private var initialTel = "" //初始搜索的手机号
    private var keyword = "" //内部当前有效的搜索条件（关键字或手机号）

    private var savedStatus = 0 //初始手机号对应的搜索状态
    private var fromHistory = false //true表示为历史记录点击

    /**
     * 0 means empty input, 1 no result or idle, 2 general results, 3 phone or store not found, 4
     * orders, 5 stores, 6 shared-company list.
     */
    private val listState: ObservableInt = ObservableInt() //搜索结果列表状态

    /**
     * Lazily opened on first use and may be null. It is only used when a store result's call
     * button is tapped.
     */
    private val userDao by lazy { UserDatabase.getDatabase(this)?.getFrequentContactDao() }

    /**
     * The history helper gets `binding` through a lambda so it can be built before the layout
     * exists. Picking a history item sets `fromHistory`, and the resulting text change then runs
     * an API search instead of the usual length checks.
     */
    private val historyHelper: SearchListener
            = DefaultHomeSearchHistoryHelper(this, { binding }, { query ->
        fromHistory = true
        binding.searchView.inputTxt = query
        binding.searchView.editText.setSelection(query.length)
    })

    private val recentOrderHelper: SearchClearListener = DefaultHomeSearchRecentOrderHelper(this, { binding })

    val userActivityHelper: HomeSearchUserActivityHelper= HomeSearchUserActivityHelper(this)

    /**
     * Keeps the last suggestion list so a chosen dropdown row, which only carries key and value,
     * can be matched back to its type and link.
     */
    private val associateList = mutableListOf<AssociateBean>()

    /**
     * Holds the most recent general result passed to `onSearchDataLoaded`.
     */
    var searchData: HomeSearchData? = null
        private set

    override fun getViewModelClass(): Class<HomeSearchViewModel> {
        return HomeSearchViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.attach(this)
        initBinding()
        setupSearchView()
        initSearchState()
    }

    private fun initSearchState() {
        listState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                userActivityHelper.showUserFragment(listState.get() == 2)
            }
        })
        // Without extras the screen starts with status 0 and no preset phone.
        fromOrder = intent.getBooleanExtra("isFromOrder", false)
        searchStatus = intent.getIntExtra("searchStatus", 0)
        initialTel = intent.getStringExtra("tel") ?: ""

        historyHelper.onClearHistory()
        recentOrderHelper.onSearchCleared()

        // A preset phone fills the input and keeps its status in `savedStatus`, so that
        // `applySearch` can restore the status later for this exact number.
        if (initialTel.isNotEmpty()) {
            keyword = initialTel
            savedStatus = searchStatus
            listState.set(1)
            binding.searchView.inputTxt = initialTel
            binding.searchView.editText.setSelection(initialTel.length)
        }
    }

    private fun setupSearchView() {
        binding.searchView.associatedBinding.associatedList.setPadding(0, 0, 0, DensityUtils.dp2px(10f))
        // `searchByKeyboard` means the user pressed search. Any other change is typing, and it
        // also clears `fromOrder`.
        binding.searchView.inputChange = { content, _, searchByKeyboard ->
            if (searchByKeyboard) {
                if (content.isNotEmpty()) {
                    KeyboardUtils.hideSoftInput(this)
                    keyword = content
                    applySearch(isApiSearch = true)
                }
            } else {
                keyword = content
                fromOrder = false

                // Branch order matters: empty input wins first, then a history pick, then Chinese
                // text. Otherwise only text longer than 3 characters searches. For example, "abc"
                // only updates `keyword`, while "abcd" runs a non-API search.
                when {
                    keyword.isEmpty() -> {
                        clearSearchInput()
                        historyHelper.onClearHistory()

                        listState.set(0)
                        updateSerialSearchEntry()
                    }

                    fromHistory -> {
                        fromHistory = false
                        applySearch(true)

                    }

                    RegexUtils.containsChinese(keyword) -> {
                        requestByKeyword()
                    }

                    keyword.length > 3 -> {
                        applySearch(false)
                    }
                }
            }
        }

        binding.searchView.associatedSelectEvent = associatedSelectEvent@{
            // Matches on key and takes the first hit. A selection whose key is not in the cached
            // list is ignored.
            val entry = associateList.firstOrNull { entry -> entry.key == it.key } ?: return@associatedSelectEvent
            // Type 0 searches by the value, or by the key when the value is blank. Type 1 opens
            // the link. Other types do nothing.
            when (entry.type) {
                0 -> {
                    keyword = if (it.value.isBlank()) it.key else it.value

                    applySearch(true)
                }
                1 -> {
                    PageRouter.openUrl(this, entry.linkUrl)
                }
            }
        }
    }

    private fun initBinding() {
        // Must run before `setupSearchView` and `initSearchState`, since both read `binding`.
        _binding = DataBindingUtil.setContentView(this, LayoutIds.activityHomeSearch)
        binding.setListener(viewModel)
        binding.setSearchState(listState)
        binding.setHandler(ActionClickHandler())
        FullScreenAdapter.adjustViewForFullScreen(this, binding.overlayView, true)
        KeyboardHelper.showSoftInputDelayed(binding.searchView.editText)
    }

    /** The member card asks for a reload (e.g. after the member followed the WeChat account): search again. */
    fun setLoadingState() = performSearch()

    /**
     * Hides the suggestion dropdown first, then asks the view model to load results with the
     * current `searchStatus` and `keyword`.
     */
    fun performSearch(isApiSearch: Boolean = true) {
        clearSearchInput()
        viewModel?.loadSearchResults(searchStatus, keyword, isApiSearch)
    }

    private fun applySearch(isApiSearch: Boolean) {
        // The launch status is kept only when the user searches the same number they arrived with.
        // For example, with tel "123456" and status 3, searching "123456" uses 3, and any other
        // keyword uses 0.
        searchStatus = if (initialTel == keyword) savedStatus else 0
        performSearch(isApiSearch)
    }

    private fun requestByKeyword() {
        viewModel?.deleteSearchHistory(keyword)
    }

    /**
     * A failed result leaves the previous suggestions and dropdown untouched. Rows with a null
     * value show their key instead.
     */
    fun onAssociateResult(result: Result<AssociateData>) {
        result.onSuccess { data ->
            associateList.clear()
            associateList.addAll(data.associateList ?: arrayListOf())
            val bean = data.associateList?.map { up ->
                DropDownItemBean(key = up.key, value = up.value ?: up.key)
            }
            binding.searchView.showDropDown(binding.topContainer, bean)
        }
    }

    fun onSearchDataLoaded(result: HomeSearchData) {
        searchData = result
        // `ObservableInt` fires its callback only when the value changes. When the state is
        // already 2, the user fragment is therefore shown again by hand.
        val wasSearch = listState.get() == 2
        listState.set(2)
        if (wasSearch) {
            userActivityHelper.showUserFragment(true)
        }
        saveSearchHistory()
    }

    fun onShareCompanyListLoaded(share: ShareCompanyListData) {
        val list = share.list
        // A null or empty list falls back to state 1, and history is not saved.
        if (list.isNullOrEmpty()) {
            listState.set(1)
        } else {
            listState.set(6)
            saveSearchHistory()
            // Null entries are dropped, and clicks index into this filtered list, which is the
            // same list the adapter holds.
            val items = list.filterNotNull()
            binding. resultList.adapter = HomeMultiItemAdapter(ArrayList<MultiItemEntity>(items)).apply {
                setOnItemClickListener { _, _, position ->
                    val item = items.getOrNull(position)
                    PageRouter.openUrl(this@HomeSearchActivity.context, item?.url)
                }
            }
        }
    }

    fun onStoreSearchLoaded(data: StoreSearchBean) {
        // Stores are shown when either area info or a non-empty list exists. The area block and
        // the third text are mutually exclusive: the block shows with area info, and the text
        // shows without it.
        if (data.areainfo != null || !data.list.isNullOrEmpty()) {
            listState.set(5)
            saveSearchHistory()
            binding.loadingBinding.container.visibility = if (data.areainfo == null) View.GONE else View.VISIBLE
            binding.loadingBinding.thirdText.visibility = if (data.areainfo == null) View.VISIBLE else View.GONE

            data.areainfo?.let { info ->
                binding.loadingBinding.firstText.text = String.format(getString(HomeStrings.storeAreaFormat), info.areaName, info.area)
                binding.loadingBinding.secondText.text = info.areaTel
                binding.loadingBinding.secondText.setOnClickListener { AppUtils.dialPhone(this, info.areaTel) }
            }

            val adapter = SearchUserAdapter(data.list.toMutableList()).apply {
                setOnItemClickListener { itemAdapter, _, position ->
                    val bean = itemAdapter.data[position] as UserSearchBean
                    Router.RouteBuilder()
                            .url("app/contactDetail?Ch999ID=" + bean.ch999Id)
                            .fromActivity(this@HomeSearchActivity)
                            .navigate()

                }
                // The call button is registered as a child click target, so it is handled
                // separately from the row click that opens the contact detail.
                addChildClickViewIds(ViewIds.callButton)
                setOnItemChildClickListener { itemAdapter, view, position ->
                    val bean = itemAdapter.data[position] as UserSearchBean
                    val contactBean = ContactDataBean.UserInfo().apply {
                        this.departCode = bean.departCode.toString()
                        this.department = bean.department
                        this.membersID = bean.ch999Id.toString()
                        this.name = bean.name
                        this .mobile = bean.mobile
                        this.headImg = bean.headImg
                    }
                    // The contact is saved as a frequent contact before the phone dial starts.
                    if (view.id == ViewIds.callButton) {
                        UserDatabase.saveFrequentContact(userDao, bean.ch999Id.toString(), contactBean)
                        AppUtils.dialPhone(this@HomeSearchActivity, bean.mobile)
                    }
                }
            }
            binding.loadingBinding.list.adapter = adapter
        } else {
            listState.set(3)
        }
    }

    fun onSearchMessage(msg: String) {
        // The case is chosen by the text of the server message. A "phone not found" message gives
        // state 3. "No data" or "content empty" gives state 1 and may offer the serial entry. Any
        // other non-empty message gives state 1 and a notice dialog.
        when {
            msg.contains("未找到电话") -> listState.set(3)
            msg.contains("暂无数据") || msg.contains("内容为空") -> {
                listState.set(1)
                updateSerialSearchEntry()
            }

            else -> {
                listState.set(1)
                if (msg.isNotEmpty()) {
                    DefaultDialogHelper.showMessage(this, "温馨提示", msg, "知道了")
                }
            }
        }
    }

    private fun clearSearchInput() {
        binding.searchView.hideDropDown()
    }

    private fun saveSearchHistory() {
        historyHelper.onKeywordSelected(keyword) //保存历史记录
    }

    private fun updateSerialSearchEntry() {
        //序列号搜索条目
        val showSerialButton = keyword.length >= 6

        binding.toolbarBinding.root.visibility = if (showSerialButton) View.VISIBLE else View.GONE

        binding.toolbarBinding.run {
            if (showSerialButton) {
                textView.text = "序列号模糊搜索"
                textView.setOnClickListener {
                    // The empty holder means only the fuzzy serial results are listed.
                    loadExtraSearch(ListOrderSearchBean(null, null, null))
                }
            }
        }
    }

    private fun loadExtraSearch(extra: ListOrderSearchBean) {
        // Posts the current status and keyword. On success it hides the serial bar, clears the
        // title so the "more" row is not appended again, and re-renders through
        // `showOrderResults`.
        loadWithCallbacks({
            HttpClient.postAs(ListOrderSearchBean::class.java, AppConfig.baseUrl + "/small-oa/app/api/common/imei-fuzzy-query/v1")
                    .setParam("searchStatus", searchStatus)
                    .setParam("userMobile", keyword)
                    .awaitResult()
        }, onSuccess = {
            binding.toolbarBinding.root.visibility = View.GONE
            extra.extraSearchTitle = null
            extra.extraList = it.list
            showOrderResults(extra)
        })
    }

    fun showOrderResults(data: ListOrderSearchBean) {
        // Rows are the primary list, then the extra list, then an optional "more" row that fetches
        // the extra search into the same holder.
        val merged = mutableListOf<MultiItemEntity>()

        data.list?.let { merged.addAll(it) }
        data.extraList?.let { merged.addAll(it) }

        if (!data.extraSearchTitle.isNullOrEmpty()) {
            merged +=
                    MoreEntry(data.extraSearchTitle, View.OnClickListener {
                        loadExtraSearch(data)
                    })
        }

        // With nothing to show, the state falls back to 1, and history and the recent-order helper
        // are left untouched.
        if (merged.isEmpty()) {
            listState.set(1)
            return
        }

        listState.set(4)
        binding.emptyBinding.textView.visibility = View.GONE
        // The "more orders" link text shows only when a link exists.
        binding.emptyBinding.drawableTextView.visibility = if (data.moreOrderLink.isNullOrEmpty()) View.GONE else View.VISIBLE

        saveSearchHistory()
        recentOrderHelper.onSearchCleared()

        //查看更多订单
        binding.emptyBinding.drawableTextView.setOnClickListener {
            Router.RouteBuilder()
                    .url(data.moreOrderLink)
                    .fromContext(context)
                    .navigate()
        }

        val recyclerView = binding.emptyBinding.recyclerView
        val adapter = HomeMultiItemAdapter(merged).apply {
            setOnItemClickListener { _, _, position ->
                val item = merged.getOrNull(position)

                // Only order rows react to clicks. Business type 2 opens its URL in a web-view
                // dialog, and other types open it through the page router. The "more" row handles
                // its own click.
                if (item is OrderSearchBean) {
                    if (item.businessType == 2) {
                        WebViewDialogFragment.newInstance(item.url).showDialog(supportFragmentManager, this.javaClass.simpleName)
                    } else {
                        PageRouter.openUrl(this@HomeSearchActivity.context, item.url)
                    }
                }
            }
        }

        recyclerView.adapter = adapter
    }

    /**
     * Bound into the layout as the click handler for the back and register actions.
     */
    inner class ActionClickHandler {
        fun onBackClick(view: View) {
            finish()
        }

        fun onRegisterClick(v: View) {
            // Passes the current keyword on. A successful registration comes back through
            // `onActivityResult`.
            RegisterActivity.start(this@HomeSearchActivity, keyword)
        }
    }


    /**
     * Binds each user row through the layout's `item` variable.
     */
    inner class SearchUserAdapter(data: List<UserSearchBean>)
        : DataBindingAdapter<UserSearchBean>(
            LayoutIds.itemSearchUser,
            data
    ) {
        override fun getBindingVariableId(): Int {
            return BindingVariables.item
        }
    }

    companion object {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After a successful registration, the same keyword and status are searched again.
        if (requestCode == RegisterActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            performSearch()
        }
    }
}
