/*
 * Pages through fixed-asset records for one area, with pull-to-refresh and load-more. requestList
 * builds the query from the keyword, type, check mode, selected area ids and the categories chosen
 * on the product screen, then asks the presenter to fetch. Results come back through onListLoaded
 * or onLoadFailed, which close the loading dialog and end the refresh or load-more animation. The
 * isRefresh flag set by the last request decides whether records are replaced or appended. The
 * host's setters only change filters, while search also reloads.
 */
package com.soldalin.inventory.funcmodule.fixedassets.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding4.RefreshListBinding
import app.fixedasset.FixedAssetListPresenter
import app.ui4.LoadingDialog
import app.util5.DialogUtils
import app.util6.showMessageToast
import com.ch999.soldalin.base.vew.fragment.BaseAACFragment
import com.soldalin.inventory.funcmodule.fixedassets.model.callback.FixedAssetListener
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetData
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetListData
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetProductDataUtil
import res.LayoutIds
import res.StringIds
import fixedasset.FixedAssetAdapter

class FixedAssetFragment : BaseAACFragment<FixedAssetListPresenter>() {

    companion object {
        /**
         * onCreateView reads these arguments: areaCode seeds selectAreaIds, and title decides
         * check mode.
         */
        fun newInstance(code: String, title: String): FixedAssetFragment {
            return FixedAssetFragment().apply {
                arguments = Bundle().apply {
                    putString("areaCode", code)
                    putString("title", title)
                }

            }
        }
    }

    private var binding: RefreshListBinding? = null

    private var keyWord: String? = null

    private val records = mutableListOf<FixedAssetData>()

    // 大类
    private var type: String? = null

    // 地区
    private var areaCode: String? = null
    /**
     * Sent as selectAreaIds only when non-empty.
     */
    private val selectAreaIds = mutableListOf<String>()

    /**
     * Set only through setUserVisibleHint; the loading dialog is shown only while this is true.
     */
    private var userVisible = false

    private var isCheckMode = false

    /**
     * 可复用的适配器
     */
    private val adapter by lazy { FixedAssetAdapter(records) }

    /**
     * 生命周期：fragment和activity建立
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first load runs as a refresh and asks for the loading dialog.
        requestList(true, true)

    }

    /**
     * 初始化view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RefreshListBinding.inflate(layoutInflater, container, false)
        readArguments()
        initAdapter()
        bindListeners()
        // onDestroy nulls binding, so the !! accesses need view callbacks to stop before then.
        return binding!!.root
    }

    private fun initAdapter() {
        binding!!.recyclerView.adapter = adapter
        adapter.setEmptyView(LayoutIds.emptyList)
    }

    /**
     * Remembers the mode of the last request, so the response handler knows whether to replace or
     * append.
     */
    private var isRefresh = true
    private var currentPage = 1
    private fun requestList(isRefresh: Boolean, isShowLoadingDialog: Boolean = false) {
        this.isRefresh = isRefresh
        val params = mutableMapOf<String, Any?>()
        params["checkFlag"] = if (isCheckMode) 1 else 0
        // A refresh asks for page 1; load-more asks for the page after the last one recorded, so
        // currentPage 2 requests 3.
        params["current"] = if (isRefresh) 1 else currentPage + 1
        params["keyWord"] = keyWord ?: ""
        // "0" is sent when no type has been set.
        params["type"] = type ?: "0"
        // The category filter is added whenever selectItems is non-null, even when it is empty.
        FixedAssetProductDataUtil.selectItems?.let { params["categoryIds"] = it.map { product -> product.id } }

        if (selectAreaIds.isNotEmpty()) {
            params["selectAreaIds"] = selectAreaIds
        }


        if (isShowLoadingDialog) {
            if (userVisible) {
                DialogUtils.show(loadingDialog10)
            }
        }
        viewModel?.fetchList(params)
    }

    private val loadingDialog10 by lazy { LoadingDialog(activity) }
    private fun hideLoadingDialog() {
        if (loadingDialog10.isShowing) {
            DialogUtils.dismiss(loadingDialog10)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null

    }

    private var listener: FixedAssetListener? = null
    fun setListener(callback: FixedAssetListener) {
        this.listener = callback
    }

    override fun getViewModelClass(): Class<FixedAssetListPresenter> {
        return FixedAssetListPresenter::class.java
    }

    fun search(keyWord: String) {
        this.keyWord = keyWord
        requestList(true, true)
    }

    /**
     * Only stores the ids; they take effect at the next request.
     */
    fun setSelectAreaIds(codes: List<String>) {
        this.selectAreaIds.clear()
        this.selectAreaIds.addAll(codes)
    }

    fun setType(type: String?) {
        this.type = type
    }

    private fun readArguments() {
        // The guard keeps the argument's area from being added again when the view is recreated.
        if (areaCode == null) {
            areaCode = (arguments?.getString("areaCode"))
            areaCode?.let { selectAreaIds.add(it) }
        }
        // Check mode is on when the title argument equals the default title string, and is sent as
        // checkFlag 1.
        isCheckMode = (arguments?.getString("title") == getString(StringIds.defaultTitle))
    }

    private fun bindListeners() {
        binding!!.refreshLayoutAlias.apply {
            setOnRefreshListener {
                requestList(true)
            }
            setOnLoadMoreListener {
                requestList(false)
            }
        }
    }

    fun onListLoaded(data: FixedAssetListData) {
        hideLoadingDialog()
        finishRefresh()

        // With no page data, the dialog and animation still end, but the list and listener are
        // left unchanged.
        val pageBean = data.pageData ?: return
        // Caps the page at the total: pages 3 and current 5 give 3, so the next load-more requests
        // page 4.
        currentPage = if (pageBean.pages <= pageBean.current) pageBean.pages else pageBean.current
        if (isRefresh) {
            records.clear()
        }
        // A null records list appends nothing, but the adapter and listener are still updated.
        records.addAll(pageBean.records ?: arrayListOf())

        adapter.setList(records)
        // The host gets the whole response after the list has been updated.
        listener?.callbackData(data)
    }

    fun onLoadFailed(throwable: Throwable) {
        hideLoadingDialog()
        finishRefresh()
        throwable.showMessageToast(activity)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser

    }

    private fun finishRefresh() {
        // Ends whichever animation matches the last request's mode.
        if (isRefresh) binding!!.refreshLayoutAlias.finishRefresh() else binding!!.refreshLayoutAlias.finishLoadMore()
    }
}
