/*
 * Shows a paged list of visit clues and, when visitStatus and visitType are both 1, lets the user
 * pick clues and a staff member for batch allocation. Lifecycle hooks and the refresh and
 * load-more listeners call loadClueList, which fills queryParams and asks the activity-scoped
 * VisitClueViewModel. The mClueListResult observer then finishes the spinner, advances
 * currentPage, updates tab counts and replaces or appends clueList. Selection lives in each item's
 * isSelect, selectedClueIds, isSelectAll and staffId, while showAllocateMode and showNormalMode
 * switch the UI. Subclasses supply the repository and the allocation views and actions.
 */
package com.ch999.lib.visit.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.ch999.component.base.JiuJiBaseFragment
import com.ch999.lib.visit.model.VisitClueBean
import com.ch999.lib.visit.model.VisitClueData
import com.ch999.lib.visit.model.VisitTabBean
import com.ch999.lib.visit.viewmodel.VisitClueViewModel
import app.visit.VisitClueActivity
import ui.adapter.VisitClueAdapter
import app.binding7.ProfileListBinding
import dialog.DefaultDialogHelper
import app.image.ImageLoader
import com.alibaba.fastjson.JSONObject as JsonObject
import res.R
import app.res3.ToastHelper
import visit.VisitService

/**
 * viewModel is lateinit and assigned in onActivityCreated, so every path to loadClueList must run
 * after that callback.
 */
abstract class VisitClueFragment : JiuJiBaseFragment(), View.OnClickListener {
    companion object {
        /**
         * Keys read in onCreate; a missing visitStatus defaults to 0 and a missing visitType to 1.
         */
        private const val ARG_VISIT_STATUS = "visitStatus"
        private const val ARG_VISIT_TYPE = "visitType"
        private const val DEFAULT_PAGE_SIZE = 20
    }

    /**
     * Assigned only in onCreateView; getBinding() throws if it is read before then.
     */
    private var binding: ProfileListBinding? = null
    lateinit var viewModel: VisitClueViewModel
    var visitStatus: Int = 0
    /**
     * Page sent as "current": reset to 1 on refresh and advanced by the list observer after each
     * successful response.
     */
    var currentPage: Int = 0
    /**
     * Set when a reload trigger arrives while isShown is false; onRevisit consumes it and
     * loadClueList clears it.
     */
    var pendingRefresh: Boolean = false
    /**
     * True from onFirstLoad or onRevisit until onPause.
     */
    var isShown: Boolean = false
    /**
     * Forces the next label list to reach the activity even when the usual refresh condition
     * fails; it is cleared after one use.
     */
    var needLabelUpdate: Boolean = false
    var isSelectAll: Boolean = false
    var visitType: Int = 1
    /**
     * Filter and paging parameters; mRequestConditionResult replaces its contents, and
     * loadClueList overwrites the paging keys.
     */
    val queryParams: JsonObject = JsonObject()
    val clueList: MutableList<VisitClueBean> = ArrayList()
    /**
     * Created on first getAdapter() and wraps this same clueList, so changes to the list appear
     * after a notify call.
     */
    private val adapterLazy = lazy { VisitClueAdapter(clueList) }
    /**
     * Mode of the last request, used by the observer to pick finishRefresh or finishLoadMore and
     * to decide whether to replace or append.
     */
    var isRefresh: Boolean = true
    var staffId: String = ""
    /**
     * Ids of the checked clues; a null id is stored as "".
     */
    val selectedClueIds: MutableList<String> = ArrayList()

    abstract fun getRepository(): VisitService

    abstract fun setupAllocateViews()

    abstract fun onBatchAllocate()

    abstract fun allocateSingleClue(clueId: String?, visitType: Int)

    abstract fun releaseAllocate()

    override fun isVisibleToUser(): Boolean = true

    override fun onFirstLoad() {
        super.onFirstLoad()
        isShown = true
        loadClueList(true)
    }

    override fun onRevisit() {
        super.onRevisit()
        isShown = true
        if (pendingRefresh) {
            loadClueList(true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so sibling fragments share the LiveData; observers drop results
        // whose currVisitStatus differs from this fragment's visitStatus.
        viewModel = ViewModelProvider(requireActivity()).get(VisitClueViewModel::class.java)
        viewModel.repository = getRepository()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            visitStatus = it.getInt(ARG_VISIT_STATUS, 0)
            visitType = it.getInt(ARG_VISIT_TYPE, 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with LayoutInflater.from(context) instead of the inflater parameter and does
        // not attach to the container.
        binding = ProfileListBinding.inflate(LayoutInflater.from(context), container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
    }

    private fun initView() {
        getBinding().confirmText.visibility = View.GONE
        getBinding().footerLayout.visibility = View.GONE
        // The same condition gates releaseAllocate in onDestroy.
        if (visitStatus == 1 && visitType == 1) {
            setupAllocateViews()
            getBinding().userLayout.visibility = View.VISIBLE
            Glide.with(this)
                .load(R.mipmap.locating)
                .placeholder(R.mipmap.locating)
                .into(getBinding().avatarImage)
            getBinding().userNameText.text = "批量分配"
        } else {
            getBinding().userLayout.visibility = View.GONE
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        getBinding().profileRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@VisitClueFragment.getAdapter()
        }
        getAdapter().setEmptyView(R.layout.view_empty)
        // In editable mode a tap toggles the item's selection, otherwise it allocates that single
        // clue directly.
        getAdapter().setOnItemClickListener { _, _, position ->
            val item = clueList.getOrNull(position) ?: return@setOnItemClickListener
            if (getAdapter().isEditable()) {
                item.isSelect = !item.isSelect
                getAdapter().notifyItemChanged(position)
                onItemSelectChanged(item)
            } else {
                allocateSingleClue(item.id, visitType)
            }
        }
    }

    private fun bindListeners() {
        getBinding().confirmText.setOnClickListener(this)
        getBinding().footerLayout.setOnClickListener(this)
        getBinding().userNameText.setOnClickListener(this)
        getBinding().selectAllCheckBox.setOnCheckedChangeListener { button, isChecked ->
            isSelectAll = isChecked
            // Only the unchecked label is reset here; selectAll writes the checked label with the
            // count.
            if (!isChecked) {
                getBinding().selectAllCheckBox.text = "全选"
            }
            // Only a user's tap refreshes the list; programmatic changes don't
            selectAll(button.isPressed)
        }
        getBinding().refreshLayout.setOnRefreshListener {
            loadClueList(true)
        }
        getBinding().refreshLayout.setOnLoadMoreListener {
            loadClueList(false)
        }
    }

    private fun observeViewModel() {
        // Observed with the fragment's view as owner, so results keep arriving while this fragment
        // is paused; isShown decides whether to load now or set pendingRefresh for onRevisit.
        viewModel.mRequestConditionResult.observe(viewLifecycleOwner) { result ->
            val data = result.getOrNull()
            if (result.isSuccess && data is JsonObject) {
                queryParams.clear()
                if (data.isNotEmpty()) {
                    queryParams.putAll(data)
                }
                if (isShown) {
                    loadClueList(true)
                } else {
                    pendingRefresh = true
                }
                // Marks the next page response to push tab counts when this fragment's status is
                // the one currently selected.
                needLabelUpdate = visitStatus == viewModel.currVisitStatus
            }
        }
        viewModel.mRefreshData.observe(viewLifecycleOwner) { result ->
            val refresh = result.getOrNull()
            if (result.isSuccess && refresh is Boolean && refresh) {
                if (isShown) {
                    loadClueList(true)
                } else {
                    pendingRefresh = true
                }
            }
        }
        viewModel.mClueListResult.observe(viewLifecycleOwner) { result ->
            if (visitStatus != viewModel.currVisitStatus) {
                return@observe
            }
            if (isRefresh) {
                getBinding().refreshLayout.finishRefresh()
            } else {
                getBinding().refreshLayout.finishLoadMore()
            }
            val data = result.getOrNull()
            if (result.isSuccess && data is VisitClueData) {
                // Example: currentPage 3 and total 3 gives 4; on the next load-more, 4 is above 3
                // and the page stays 4.
                if (currentPage <= data.total) {
                    currentPage++
                }
                notifyLabelList(data.labelList)
                setClueList(data.records)
                // A refresh while in allocate mode leaves it, which also clears the chosen staff.
                if (isRefresh && getBinding().confirmText.visibility == View.VISIBLE) {
                    showNormalMode()
                }
            }
            // Any failure shows its message in a dialog, separately from the success branch.
            result.exceptionOrNull()?.let { error ->
                DefaultDialogHelper.showMessage(requireActivity(), error.message)
            }
        }
        viewModel.mAllocationClueResult.observe(viewLifecycleOwner) { result ->
            if (visitStatus != viewModel.currVisitStatus) {
                return@observe
            }
            if (result.isSuccess) {
                ToastHelper.show("分配成功")
                // Selection is cleared before the reload, so the fresh page starts in normal mode.
                cancelSelection()
                loadClueList(true)
            }
            result.exceptionOrNull()?.let { error ->
                DefaultDialogHelper.showMessage(requireActivity(), error.message)
            }
        }
    }

    private fun notifyLabelList(labelList: List<VisitTabBean>?) {
        if (labelList == null) return
        // Reads as needLabelUpdate || (isRefresh && clueList.isNotEmpty()); clueList still holds
        // the previous page here, because setClueList runs afterwards.
        if (needLabelUpdate || isRefresh && clueList.isNotEmpty()) {
            (activity as? VisitClueActivity)?.updateTabCounts(labelList)
        }
        needLabelUpdate = false
    }

    /**
     * Setting the checkbox to false fires its listener with isPressed false, so selectAll only
     * clears isSelectAll without notifying; showNormalMode also clears staffId.
     */
    private fun cancelSelection() {
        showNormalMode()
        selectedClueIds.clear()
        clueList.forEach { it.isSelect = false }
        getBinding().selectAllCheckBox.isChecked = false
        getAdapter().setEditable(false)
    }

    /**
     * The first tap enters allocate mode; while confirmText is visible, a tap confirms only when
     * both clues and staff are chosen.
     */
    private fun onAllocateClick() {
        if (getBinding().confirmText.visibility == View.VISIBLE) {
            if (selectedClueIds.isNotEmpty() && !staffId.isNullOrEmpty()) {
                showAllocateConfirm()
            } else if (selectedClueIds.isEmpty() && staffId.isNullOrEmpty()) {
                // Neither clues nor staff chosen yet: no hint is shown
                return
            } else if (selectedClueIds.isEmpty()) {
                ToastHelper.show("请选择需要分配的线索")
            } else if (staffId.isNullOrEmpty()) {
                ToastHelper.show("请选择分配人")
            }
        } else if (clueList.isEmpty()) {
            ToastHelper.show("暂无待分配的线索")
        } else {
            showAllocateMode()
            getAdapter().setEditable(true)
        }
    }

    private fun showAllocateMode() {
        getBinding().confirmText.visibility = View.VISIBLE
        getBinding().footerLayout.visibility = View.VISIBLE
        getBinding().selectAllCheckBox.visibility = View.VISIBLE
        getBinding().userNameText.setBackgroundResource(R.drawable.bg_allocate_disabled)
        getBinding().userNameText.text = "点击分配给"
    }

    private fun allocateClues() {
        val params = JsonObject()
        params.put("staffId", staffId)
        // Joins ids with commas, e.g. ["7", "9"] becomes "7,9".
        val clueIds = StringBuilder().apply {
            selectedClueIds.forEach {
                if (isEmpty()) {
                    append(it)
                } else {
                    append(",").append(it)
                }
            }
        }
        params.put("clueIds", clueIds)
        viewModel.allocationClue(params)
    }

    /**
     * With needNotify false it only syncs data, which setClueList uses after load-more so newly
     * appended records are also checked when select-all is on.
     */
    private fun selectAll(needNotify: Boolean = false) {
        if (isSelectAll) {
            clueList.forEach { it.isSelect = true }
            selectedClueIds.clear()
            clueList.forEach { selectedClueIds.add(it.id ?: "") }
            getBinding().selectAllCheckBox.text = "已选${selectedClueIds.size}条"
        } else if (needNotify) {
            clueList.forEach { it.isSelect = false }
            selectedClueIds.clear()
        }
        if (needNotify) {
            getAdapter().notifyDataSetChanged()
            updateAllocateButton()
        }
    }

    /**
     * Removes the first matching id, then re-adds it if the item is now selected, so a toggle
     * never leaves a duplicate.
     */
    private fun onItemSelectChanged(item: VisitClueBean) {
        if (selectedClueIds.isNotEmpty()) {
            for (index in selectedClueIds.indices) {
                if (selectedClueIds[index] == item.id.toString()) {
                    selectedClueIds.removeAt(index)
                    break
                }
            }
            if (item.isSelect) {
                selectedClueIds.add(item.id ?: "")
            }
        } else if (item.isSelect) {
            selectedClueIds.add(item.id ?: "")
        }
        // Unchecking one item while select-all is on unchecks the box programmatically, leaving
        // the remaining items selected.
        if (isSelectAll && !item.isSelect) {
            getBinding().selectAllCheckBox.isChecked = false
        }
        updateAllocateButton()
    }

    /**
     * Enabled only when at least one clue and a staff id are both present.
     */
    private fun updateAllocateButton() {
        if (selectedClueIds.isEmpty() || staffId.isNullOrEmpty()) {
            getBinding().userNameText.setBackgroundResource(R.drawable.bg_allocate_disabled)
        } else {
            getBinding().userNameText.setBackgroundResource(R.drawable.bg_allocate_enabled)
        }
    }

    /**
     * A refresh resets to page 1; a load-more reuses currentPage as already advanced by the
     * previous response.
     */
    private fun loadClueList(isRefresh: Boolean) {
        pendingRefresh = false
        this.isRefresh = isRefresh
        if (isRefresh) {
            currentPage = 1
        }
        queryParams["current"] = currentPage
        // size and status are added only when size is absent, e.g. empty params gain size 20 and
        // status visitStatus, while condition data that carries size keeps its own status.
        if (!queryParams.containsKey("size")) {
            queryParams["size"] = DEFAULT_PAGE_SIZE
            queryParams["status"] = visitStatus
        }
        // Always overwritten, so condition data cannot change the type.
        queryParams["crmType"] = visitType
        viewModel.queryVisitClueList(queryParams)
    }

    private fun setClueList(data: List<VisitClueBean>?) {
        // A refresh replaces the list and resets every selection and edit state.
        if (isRefresh) {
            clueList.clear()
            selectedClueIds.clear()
            getBinding().selectAllCheckBox.isChecked = false
            isSelectAll = false
            getAdapter().setEditable(false)
        }
        if (!data.isNullOrEmpty()) {
            clueList.addAll(data)
        }
        if (!isRefresh) {
            selectAll(false)
        }
        getAdapter().notifyDataSetChanged()
    }

    /**
     * Public entry for the chosen staff; the id is kept as a string and the button state is
     * recomputed.
     */
    fun updateStaffInfo(staffId: Int, staffName: String?, avatarUrl: String?) {
        this.staffId = staffId.toString()
        getBinding().footerText.text = staffName ?: ""
        if (avatarUrl.isNullOrEmpty()) {
            ImageLoader.loadResource(R.mipmap.locating, getBinding().avatarImage)
        } else {
            ImageLoader.loadUrlWithPlaceholder(
                avatarUrl,
                getBinding().avatarImage,
                R.mipmap.locating
            )
        }
        updateAllocateButton()
    }

    /**
     * Clears the staff choice, so the next allocate mode starts without one.
     */
    private fun resetSearch() {
        staffId = ""
        getBinding().footerText.text = ""
        ImageLoader.loadResource(R.mipmap.locating, getBinding().avatarImage)
    }

    private fun showNormalMode() {
        getBinding().confirmText.visibility = View.GONE
        getBinding().footerLayout.visibility = View.GONE
        getBinding().selectAllCheckBox.visibility = View.GONE
        getBinding().userNameText.setBackgroundResource(R.drawable.bg_allocate_enabled)
        getBinding().userNameText.text = "批量分配"
        resetSearch()
    }

    private fun showAllocateConfirm() {
        // allocateClues runs only when the user confirms.
        DefaultDialogHelper.showConfirm(requireActivity(), "分配任务后不能撤回，确定分配回访任务吗？") {
            allocateClues()
        }
    }

    override fun onClick(v: View?) {
        // A null view returns early; otherwise the view is matched against the binding's views by
        // equality.
        when (v ?: return) {
            getBinding().userNameText -> onAllocateClick()
            getBinding().footerLayout -> onBatchAllocate()
            getBinding().confirmText -> cancelSelection()
        }
    }

    override fun onPause() {
        super.onPause()
        // Later reload triggers set pendingRefresh instead of loading while the fragment is
        // paused.
        isShown = false
    }

    override fun onDestroy() {
        if (visitStatus == 1 && visitType == 1) {
            releaseAllocate()
        }
        super.onDestroy()
    }

    /**
     * Throws a NullPointerException when binding is still null.
     */
    private fun getBinding() = binding!!
    private fun getAdapter() = adapterLazy.value
}
