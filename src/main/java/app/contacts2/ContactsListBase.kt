package app.contacts2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.bus.MainThreadBus
import app.bus.Message2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.contacts.common.model.data.ContactIntentData
import com.ch999.soldalin.contacts.common.model.data.ContactsEditData
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.common.model.data.DepartmentData
import com.ch999.soldalin.contacts.common.view.ContactsItemEmptyLinearLayoutManager
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserPageData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchDepartData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchResultData
import com.ch999.soldalin.contacts.search.view.activity.ContactsStoreChooseActivity
import com.ch999.soldalin.contacts.widget.ContactsMoreDepartmentView
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.view.searchview.SearchView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.contacts.config.ContactCacheConfig
import app.contacts.adapter.ContactsListAdapter
import app.contacts.listener.OnAddClickListener
import app.contacts.listener.OnContactPersonListener
import app.contacts.listener.OnDepartmentClickListener
import app.binding8.LinearRecyclerBinding
import app.contacts.adapter.DepartmentItemDelegate
import dialog.DefaultDialogHelper
import dialogs.DialogController
import ids.ContactsViewIds
import contacts.clipboard.ContactsClipboard
import common.StringUtils
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import tips.ContactsTipHelper
import app.res3.ToastHelper
import app.ui4.DialogUtils
import app.android.util.DensityUtils
import app.util5.ActivityLauncher
import contacts.viewmodel.ContactsViewModel

/**
 * Holds the list state (keyword, department ids, mode, items) and wires view-model results to the
 * presenter, the paging loader and the navigation views; subclasses supply the views, the
 * lifecycle owner and the view model, and must call initialize once those are ready.
 */
abstract class ContactsListBase() : UserSelectListener, ContactsListView, OnDepartmentClickListener,
    OnAddClickListener, OnContactPersonListener {

    private val listCallback: ContactsListCallback? = null

    /**
     * Assigned only in initAdapter, so anything that reads getAdapter(), including the lazy
     * presenter, must run after initialize has started.
     */
    private lateinit var adapter: RecyclerView.Adapter<*>

    private var keyword: String? = null
    /**
     * Department whose members are paged; overwritten by department info, search results and store
     * choice, and read by createRequest.
     */
    private var departId: String? = null
    /**
     * Restored into departId when the search box is cleared, so the list returns to the department
     * shown before searching.
     */
    private var previousDepartId: String? = null

    private var intentData: ContactIntentData? = null

    private var chatEnabled: Boolean = false

    /**
     * Last edit mode passed to onSelected; handleEditResult reads it to pick the broadcast
     * payload, the toast text and whether errors get a dialog.
     */
    private var mode:Int = 0

    private var searchEnabled: Boolean = false

    /**
     * Takes getAdapter as a lambda rather than the adapter itself, so the lateinit field is not
     * read while this object is constructed.
     */
    private val adapterHolder: ContactsResultHandler = ContactsResultHandler(this) { getAdapter() }

    /**
     * Cleared only when a type 1 contact is opened, so that returning from it skips one
     * frequent-contacts reload; clearCacheIfNeeded sets it back to true.
     */
    private var needsRefresh: Boolean = true

    /**
     * Pull-to-refresh restarts either the department listing or the current search, depending on
     * the keyword.
     */
    private val refreshListener : OnRefreshListener = OnRefreshListener {
        refreshOnEmpty()
    }

    private val loadMoreListener : OnLoadMoreListener = OnLoadMoreListener {
        loadMore()
    }

    /**
     * Lazy because getActivity is abstract and only usable once the subclass is attached.
     */
    val stateView by lazy {
        DialogController(getActivity())
    }

    /**
     * Null or empty messages are ignored, so the presenter can report failures without always
     * producing a dialog.
     */
    private val onError: (String?) -> Unit = {
        if (it != null && it.isNotEmpty()){
            DialogUtils.showTipDialog(getActivity(), it)
        }
    }

    /**
     * Built on first use from items and the adapter, so it must not be touched before initAdapter
     * has run.
     */
    val presenter by lazy {
        ContactsListBuilder(
            getContext3(), getItems(), getAdapter(), isSelectMode(),
            isChatEnabled(), onError,getViewModel(),
        )
    }

    /**
     * Wraps the refresh layout; its page requests come back through loadPage below.
     */
    val pageLoader by lazy {
        PageLoader(getRefreshLayout())
    }

    private val items: MutableList<MultiItemEntity> = ArrayList()

    open fun getPreviousDepartId(): String? {
        return previousDepartId
    }

    open fun setPreviousDepartId(previousDepartId: String?) {
        this.previousDepartId = previousDepartId
    }

    open fun getDepartId(): String? {
        return departId
    }

    open fun setDepartId(departId: String?) {
        this.departId = departId
    }

    open fun getMode(): Int {
        return mode
    }

    open fun setMode(mode: Int) {
        this.mode = mode
    }

    override fun getIntentData(): ContactIntentData? {
        return intentData
    }

    fun setIntentData(intentData: ContactIntentData?) {
        this.intentData = intentData
    }

    open fun getKeyword(): String? {
        return keyword
    }

    open fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    /**
     * The tip is hidden when the flag is true or the contact cache is enabled, and shown
     * otherwise; tapping it opens the network settings.
     */
    open fun updateOfflineView(isOffline:Boolean) {
        val tip = getActivity().findViewById<View>(ContactsViewIds.noNetworkTip)
        if (tip != null) {
            tip.visibility = if (isOffline || ContactCacheConfig.config.isEnabled()) View.GONE else View.VISIBLE
            tip.setOnClickListener {
                ContactsClipboard.openNetworkSettings(it.context)
            }
        }
    }


    /**
     * The state view is only shown when the contact cache is disabled.
     */
    open fun refreshStateView() {
        if (!ContactCacheConfig.config.isEnabled()) {
            stateView.show()
        }
    }

    open fun getLoadMoreListener(): OnLoadMoreListener {
        return loadMoreListener
    }

    open fun getRefreshListener(): OnRefreshListener {
        return refreshListener
    }

    open fun getViewModel(): ContactsListCallback? {
        return listCallback
    }


    /**
     * Ends the refresh animation before handing the page to the presenter, then dismisses the
     * state view, whether the result succeeded or failed.
     */
    open fun handleUserPageData(result: Result<ContactsUserPageData>) {
        pageLoader.finishRefresh()
        presenter.setUserPage(result)
        hideStateView()
    }

    /**
     * Outside select mode and outside search, the title becomes the name of the last department in
     * the route, or empty when the route is null or empty; the route is bound either way, with
     * this class handling department clicks.
     */
    fun updateDepartNavigation(list: List<DepartmentData>?, isSearch: Boolean) {
        if (!isSelectMode() && !isSearch) {
            getDepartName().text = list?.lastOrNull()?.departName ?: ""
        }
        DepartmentItemDelegate.bindDepartments(getBinding().list, list, this)
    }

    override fun onDepartmentInfoResult(result: Result<ContactsDepartmentInfoData>) = handleDepartInfo(result)

    /**
     * When there is no callback, or its onResult yields null, the result is handled directly;
     * otherwise handling is passed as a lambda to the callback's onResult.
     */
    open fun handleDepartInfo(result: Result<ContactsDepartmentInfoData>) {
        getViewModel()?.onResult(result) {
            handleDepartResult(result)
        } ?: handleDepartResult(result)
    }

    /**
     * A failed result gives null data, so the navigation is cleared along with the
     * extra-department view.
     */
    private fun handleDepartResult(result: Result<ContactsDepartmentInfoData>) {
        val data = result.getOrNull()
        updateDepartNavigation(data?.departRouter, false)
        if (data?.isFromDynamicInterface != true) {
            getMoreDepartView()
                .setData(null)
        }
        presenter.setDepartmentInfo(result)
        if (result.isSuccess) {
            val departmentInfo = result.getOrThrow()
            val departId = departmentInfo.departInfo?.departId
            setDepartId(departId)
            // Cached department info disables refreshing instead of paging members; fresh info
            // starts paging from the first page.
            if (departmentInfo.isFromCache) {
                pageLoader.setRefreshEnabled(false)
            } else {
                startLoadMore()
            }
        }
        // On failure the spinner and state view are cleared and refreshing is turned off, so a
        // broken department cannot trigger repeated reloads.
        if (result.exceptionOrNull() != null) {
            hideStateView()
            pageLoader.finishRefresh()
            pageLoader.setRefreshEnabled(false)
        }
    }

    open fun handleStaffResult(result: Result<List<ContactsUserData>>) {
        presenter.setFrequentContacts(result)
    }

    /**
     * The frequent-contacts cache is reloaded before broadcasting, so the list and the cache agree
     * after an edit.
     */
    private fun handleEditResult(result: Result<ContactsEditData>) {
        if (result.isSuccess) {
            var page: ContactsEditData? = result.getOrThrow()
            clearCacheIfNeeded()
            // Mode 4 broadcasts an empty edit so every listed contact is reset.
            if (getMode() == 4) {
                page = ContactsEditData(null, 0)
            } else if (page?.userId.isNullOrEmpty()) {
                page = null
            }
            if (page != null) {
                val message = Message2()
                // Code 40009 is the one onContactEdited accepts.
                message.code = 40009
                message.payload = page
                MainThreadBus.getInstance().dispatch(message)
            }
            ContactsTipHelper.getTip(getContext3(), getMode())?.let {
                if (it.isNotEmpty()){
                    ToastHelper.show(it)
                }
            }
        }
        val exception = result.exceptionOrNull()
        // Failures in mode 0 stay silent; in any other mode a two-button dialog shows the
        // exception message on the current activity, if there is one.
        if (exception != null && getMode() != 0) {
            JiujiContextProvider.currentActivity?.let {
                DefaultDialogHelper.showDialogWithTwoButtons(
                    it,
                    exception.message
                )
            }
        }
    }

    /**
     * Uses the department route from the search result, or null when the search failed or found no
     * department, which clears the navigation.
     */
    open fun handleSearchDepartResult(result: Result<ContactsSearchResultData>) {
        var list: List<DepartmentData>? = null
        val data = result.getOrNull()
        if (data != null) {
            val departResult = data.departResult
            if (departResult != null) {
                list = departResult.departRouter
            }
        }
        updateDepartNavigation(list, true)
    }

    open fun handleSearchResult(result: Result<ContactsSearchResultData>) {
        // Results for a key other than the current trimmed input are dropped; for example, a reply
        // for "ab" that arrives after the user typed "abc" is ignored. Failed results are never
        // dropped here.
        if (result.isSuccess) {
            val data = result.getOrThrow()
            if (data.searchKey != getSearchView().inputTxt.toString().trim()) {
                return
            }
        }
        handleSearchDepartResult(result)
        presenter.setSearchResult(result)
        pageLoader.finishRefresh()
        if (result.isSuccess) {
            val data = result.getOrThrow()
            if (data.searchKey != getSearchView().inputTxt.toString().trim()) {
                return
            }
            // When no staff matched but a department did, that department's members are paged as
            // in handleDepartResult; in every other case refreshing is turned off because the
            // search result is complete.
            if (data.staffResult.isNullOrEmpty()) {
                val departResult = data.departResult
                if (departResult?.departInfo != null) {
                    val id = data.departResult?.departInfo?.departId
                    setDepartId(id)
                    if (data.isFromCache) {
                        pageLoader.setRefreshEnabled(false)
                    } else {
                        startLoadMore()
                    }
                } else {
                    pageLoader.setRefreshEnabled(false)
                }
            } else {
                pageLoader.setRefreshEnabled(false)
            }
            getMoreDepartView()
                .setData(data)
        }


        // On failure the extra-department view is emptied, so it does not keep data from an
        // earlier search.
        if (result.exceptionOrNull() != null) {
            pageLoader.setRefreshEnabled(false)
            getMoreDepartView()
                .setData(null)
        }
    }

    override fun onDepartmentClick(department: DepartmentData) {
        ContactsClipboard.openDepartment(getContext3(), department)
    }

    /**
     * Order matters: the adapter must exist before the list is bound and the presenter is built,
     * and observers are attached before subclass hooks run.
     */
    open fun initialize() {
        initAdapter()
        initSearchAndList()
        observeViewModel()
        onPostInit()
    }

    override fun onAddClick() {
        ContactsAddHelper().showAddDialog(getItems(), getAdapter())
    }

    /**
     * Without network and without the contact cache the profile cannot be loaded, so only a quiet
     * tip is shown.
     */
    override fun onUserItemClick(item: ContactsUserItemData) {
        if (!StringUtils.isNetworkAvailable(getContext3()) && !ContactCacheConfig.config
                .isEnabled()
        ) {
            DialogUtils.showTipQuiet(getContext3(), "无网络，暂时无法查看")
            return
        }
        needsRefresh = item.type != 1
        ContactsClipboard.openPersonInfo(getContext3(), item.user.staffId)
    }

    /**
     * In mode 0 with a multi-company selection the request is skipped; otherwise the mode is
     * stored for handleEditResult and a null contact is sent with an empty staff id.
     */
    override fun onSelected(data: ContactsUserData?, mode: Int) {
        if (mode == 0){
            if (intentData != null){
                if(intentData!!.isSelectMultiCompany){ return }
            }
        }
        setMode(mode)
        getContactsViewModel().editContact(data?.staffId?:"",mode)

    }

    open fun isChatEnabled(): Boolean {
        return chatEnabled
    }

    /**
     * Page 1 needs department info first; if it is missing or failed, the department is requested
     * instead, and its handler starts paging again once it arrives.
     */
    open fun loadPage(i: Int) {
        if (i == 1){
            val departmentInfo = presenter.departmentInfoResult
            if(departmentInfo == null || departmentInfo.isFailure){
                requestList()
                return
            }
        }
        getContactsViewModel().loadContactsUser(createRequest())
    }

    open fun requestList() {
        getContactsViewModel().loadDepartmentInfo(createRequest())
    }

    open fun startLoadMore() {
        pageLoader.loadFirstPage()
    }

    /**
     * The reload only happens when caching is on and the last opened contact did not clear the
     * flag; the flag is reset either way, so it covers one call only.
     */
    open fun clearCacheIfNeeded() {
        if (isCacheEnabled()&& needsRefresh){
            getContactsViewModel().loadFrequentContacts()
        }
        needsRefresh = true
    }

    open fun loadMore(){
        pageLoader.loadNextPage()
    }

    /**
     * Only request 10202, which the more-department view starts, with RESULT_OK and a
     * ContactsSearchDepartData extra switches department; the old items are cleared before the new
     * department is requested.
     */
    fun onStoreChosen(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10202 && resultCode == Activity.RESULT_OK) {
            val obj = data?.getSerializableExtra("data")
            val searchDepartData = if (obj is ContactsSearchDepartData) {
                obj
            } else {
                null
            }
            if (searchDepartData != null) {
                setDepartId(searchDepartData.id)
                presenter.clearAll()
                requestList()
            }
        }
    }

    /**
     * Every request carries the current department and keyword together with adapterHolder.
     */
    open fun createRequest(): SelectableItem {
        return SelectableDepartment(getDepartId(), getKeyword(), false, adapterHolder)
    }

    /**
     * An empty keyword clears the items and reloads the department; any keyword reruns the search
     * instead.
     */
    open fun refreshOnEmpty() {
        val keyword = getKeyword()
        if (keyword.isNullOrEmpty()) {
            presenter.clearAll()
            clearCacheIfNeeded()
            requestList()
        } else {
            loadSearchResult()
        }
    }

    // Applies an edited top flag to the contacts currently in the list.
    open fun onContactEdited(event: Message2?) {
        if (event == null) {
            return
        }
        if (event.code != 40009) {
            return
        }
        needsRefresh = true
        // A missing or wrong-typed payload ends here, after needsRefresh has already been set.
        val editData: ContactsEditData = event.payload as? ContactsEditData?:return
        var modified = false
        getItems().forEach {
            if (it is ContactsUserItemData) {
                // An empty user id resets the top flag of every listed contact; otherwise only the
                // contact whose staff id matches takes the new flag.
                if (editData.userId.isNullOrEmpty()) {
                    it.user.topType = 0
                } else {
                    if (it.user.staffId != editData.userId) {
                       return@forEach
                    }
                    it.user.topType = editData.topType
                }
                modified = true
            }
        }
        // The adapter is redrawn only when at least one contact item was changed.
        if (modified) getAdapter().notifyDataSetChanged()
    }

    /**
     * Each result stream is bound to its handler for the owner's lifecycle, so results arriving
     * after the owner is destroyed are not delivered.
     */
    open fun observeViewModel() {
        getContactsViewModel().frequentContactsLiveData.observe(getLifecycleOwner()){ handleStaffResult(it) }
        getContactsViewModel().editLiveData.observe(getLifecycleOwner()){ handleEditResult(it) }
        getContactsViewModel().departmentInfoLiveData.observe(getLifecycleOwner()){ handleDepartInfo(it) }
        getContactsViewModel().userPageLiveData.observe(getLifecycleOwner()){ handleUserPageData(it) }
        getContactsViewModel().searchResultLiveData.observe(getLifecycleOwner()){ handleSearchResult(it) }
    }

    open fun hideStateView() {
        stateView.dismiss()
    }

    override fun isSelectable(): Boolean {
        return searchEnabled
    }

    open fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    open fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
    }

    open fun getItems(): MutableList<MultiItemEntity> {
        return items
    }

    /**
     * The chat icon is hidden when the intent's "hideChatIcon" extra parses as true or the
     * callback asks for it.
     */
    fun initAdapter() {
        val hideChatIcon = ActivityLauncher.getString(getActivity().intent, "hideChatIcon").toBoolean() ||
            getViewModel()?.isHideChatIcon() == true
        setAdapter(
            ContactsListAdapter(
                getHostFragment(),
                getItems(),
                this,
                this,
                this,
                this,
                hideChatIcon,
                isChatEnabled(),
                adapterHolder
                ,
                getViewModel()?.getCurrent()
        )
    )
    }

    open fun onPostInit() {

    }

    /**
     * A submit hides the keyboard and refreshes; typing rechecks at each change, returning to the
     * previous department when the box is emptied and searching when it is not.
     */
    open fun initSearchAndList() {
        getSearchView().inputChange = { content, _, isSubmit ->
            setKeyword(content.trim())
            if (isSubmit) {
                KeyboardUtils.hideSoftInput(getActivity())
                refreshOnEmpty()
            } else {
                if (getKeyword().isNullOrEmpty()) {
                    presenter.setHasLoaded(false)
                    setDepartId(getPreviousDepartId())
                    requestList()
                } else {
                    presenter.setHasLoaded(true)
                    loadSearchResult()
                }
            }
        }
        val list = getRecyclerView()
        list.layoutManager =
            ContactsItemEmptyLinearLayoutManager(list.context)
        list.adapter = getAdapter()
        list.itemAnimator = null
        // Load-more stays off here; paging is driven by PageLoader through loadMore and the
        // first-page requests.
        getRefreshLayout().setEnableLoadMore(false)
        val refreshLayout = getRefreshLayout()
        refreshLayout.setOnRefreshListener(getRefreshListener())
        refreshLayout.setOnLoadMoreListener(getLoadMoreListener())
        // Opens the store chooser with the current search result as JSON and the typed key; the
        // host fragment starts it when present so the result comes back through it.
        getMoreDepartView().setOnClickListener {
            val key = getSearchView().inputTxt.toString().trim()
            val storeIntent = Intent(getActivity(), ContactsStoreChooseActivity::class.java)
            storeIntent.putExtra("data", GsonUtils.toJson(getMoreDepartView().searchResult))
            storeIntent.putExtra("key", key)
            if (getHostFragment() == null) {
                getActivity().startActivityForResult(storeIntent, 10202)
            } else {
                getHostFragment()?.startActivityForResult(storeIntent, 10202)
            }
        }
        // Adds a 12 dp left inset to the department navigation list.
        getBinding().list.root.setPadding(DensityUtils.dpToPx(12), 0, 0, 0)
    }

    open fun loadSearchResult() {
        getContactsViewModel().searchContacts(intentData, createRequest())
    }

    abstract fun getHostFragment(): Fragment?

    abstract fun getLifecycleOwner(): LifecycleOwner

    abstract fun getBinding(): LinearRecyclerBinding

    abstract fun isCacheEnabled(): Boolean

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getRefreshLayout(): SmartRefreshLayout

    abstract fun getSearchView(): SearchView

    abstract fun getContactsViewModel():ContactsViewModel

    abstract fun isSelectMode(): Boolean

    abstract fun getActivity(): Activity

    abstract fun getMoreDepartView(): ContactsMoreDepartmentView

    abstract fun getContext3(): Context

    /** Shows the name of the department on screen. */
    abstract fun getDepartName(): TextView

    /**
     * Forwards each page request from the refresh layout to the outer loadPage, so subclasses
     * override paging in one place.
     */
    inner class PageLoader(layout: SmartRefreshLayout) : RefreshablePagedLoader<ContactsUserData>(layout) {
        override fun loadPage(pageNumber: Int) {
            this@ContactsListBase.loadPage(pageNumber)
        }
    }

    companion object
}
