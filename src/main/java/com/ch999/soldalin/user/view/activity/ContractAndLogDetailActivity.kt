/*
 * Shows one contract's details and its paged follow-up records. onCreate inflates the binding,
 * sets up the follow list and its click actions, observes the presenter's LiveData, then asks the
 * presenter for the detail. A successful detail fills the time rows, two payment sections, the
 * gift section and the description, then loads page 1 of follow records through FollowRecordApi.
 * Follow records are kept in one reusable group entry in items, and that entry is updated in place
 * as pages arrive. A successful log result reloads the detail, which runs the whole render again
 * and resets follow records to page 1.
 */
package com.ch999.soldalin.user.view.activity

import app.user.adapter.GiftItemAdapter
import app.user.adapter.PartnerInfoAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.oa.api.FollowRecordApi
import app.base.mvp.BaseViewModelActivity
import app.net.callback.NoOpCallback
import loading.LoadingUtils
import app.ui4.DialogUtils
import com.ch999.soldalin.user.bean.BaseInfoEntity
import com.ch999.soldalin.user.bean.ContractAndLogDetail
import com.ch999.soldalin.user.bean.FollowRecordPaddingData
import com.ch999.soldalin.user.bean.FollowRecordParentData
import com.ch999.soldalin.user.bean.GiftItemBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.databinding2.ContractDetailBinding
import app.android.util.DensityUtils
import app.ui2.NumberFormatter
import app.user.presenter.ContractAndLogDetailPresenter
import app.res2.AboutUsItems
import router.Router
import app.util4.PageRouter
import app.ui4.LoadingDialog

/**
 * The presenter type comes from getViewModelClass, and viewModel is always used with safe calls.
 */
class ContractAndLogDetailActivity :
    BaseViewModelActivity<ContractAndLogDetailPresenter>() {

    /**
     * The presenter's loading state and the follow-record requests both show and hide this one
     * lazily built dialog.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }


    /**
     * The only place that adds to this backing list is applyFollowRecords, which adds the single
     * expandInfo group entry.
     */
    private val items = mutableListOf<MultiItemEntity>()

    // 跟进记录列表适配器
    private val followAdapter: PartnerInfoAdapter by lazy {
        // The adapter is built over the same items list that is later passed to setList.
        PartnerInfoAdapter(items)
    }

    // 合同 id，取自详情数据
    private var contractId: Int? = 0

    // ==========================
    // 1. 适配器 & 点击事件绑定
    // ==========================


    private fun bindFollowActions() {
        // 点击某条跟进记录，跳转到跟进记录页
        followAdapter.setFollowRecordClickListener { recordId ->
            val bundle = Bundle().apply { putInt("id", recordId ?: 0) }
            // A null record id is sent as 0 under the "id" key.
            PageRouter.openUrlWithParams(
                this,
                "app/native/followRecordLog",
                bundle
            )
        }


        // The adapter's "more" action asks for the next page, which is appended to the rows
        // already loaded.
        followAdapter.setMoreAction {
            loadFollowRecords(loadMore = true)
        }
    }

    /**
     * 初始化 RecyclerView（firstRecyclerView：展示所有 FollowRecordData）
     */
    private fun initFollowList() {
        // binding is lateinit, so this must run after onCreate inflates it; otherwise this access
        // throws.
        binding.firstRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setAdapter(followAdapter)
        }
    }

    // ==========================
    // 2. ViewModel 监听（详情 & 添加跟进记录结果）
    // ==========================

    private fun observeViewModel() {

        // While the presenter reports loading, the shared dialog is shown, and it is hidden when
        // loading ends.
        viewModel?.loadingState?.observe(this) { loading ->
            if (loading) {
                LoadingUtils.showLoading(loadingDialog)
            } else {
                LoadingUtils.hideLoading(loadingDialog)
            }
        }

        // This can fire more than once, because a successful log result reloads the detail. Each
        // time, the adapters and click listeners are replaced and follow records restart at page
        // 1.
        viewModel?.detailResult?.observe(this) { result ->
            result.onSuccess { data ->
                binding.setContract(data)
                // 根据详情渲染页面
                applyContractDetail(data)
            }
            // If the detail fails to load, the dialog's button closes the dialog and finishes the
            // activity, so the screen is left.
            result.onFailure { e ->
                val msg = e.message
                DialogUtils.showWarningDialog(this, msg, "确定", false) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
            }
        }

        // On success, the message is shown and the detail is requested again, which also reloads
        // the follow records.
        viewModel?.logResult?.observe(this) { result ->
            result.onSuccess { msg ->
                DialogUtils.showWarningOkDialog(this, msg, false)
                // 成功后刷新详情
                viewModel?.loadDetail()
            }
            // A failure with no message falls back to a fixed text.
            result.onFailure { e ->
                DialogUtils.showWarningOkDialog(
                    this,
                    e.message ?: "请求失败",
                    false
                )
            }
        }
    }

    /**
     * 请求跟进记录（第一页或下一页）
     */
    private fun loadFollowRecords(loadMore: Boolean = false) {
        // For example, with currentPage 2, loadMore gives page 3. Any call without loadMore asks
        // for page 1 whatever currentPage holds.
        val page = if (loadMore) currentPage  + 1 else 1
        // The choice uses the page held before this request, so no dialog is shown while
        // currentPage is 1, even for a loadMore request.
        if (currentPage != 1) {
            LoadingUtils.showLoading(loadingDialog)
        }

        // A null contractId is sent as an empty string.
        followRecordRepo.loadFollowRecordPage(
            contractId?.toString() ?: "",
            page,
            object : NoOpCallback<FollowRecordParentData<FollowRecordPaddingData>>() {
                override fun onSuccess(data: FollowRecordParentData<FollowRecordPaddingData>) {
                    // The dialog is hidden on both paths, including calls where this method did
                    // not show it.
                    LoadingUtils.hideLoading(loadingDialog)
                    // loadMore tells applyFollowRecords whether to replace the loaded rows or
                    // append to them.
                    applyFollowRecords(loadMore, data)
                }

                override fun onError(e: Throwable) {
                    LoadingUtils.hideLoading(loadingDialog)
                    // On error, currentPage keeps its old value, so tapping "more" again asks for
                    // the same page.
                    DialogUtils.showTipQuiet(this@ContractAndLogDetailActivity, e.message)
                }
            }
        )

    }

    /**
     * This is set from the server's reply, not from the page that was requested. It falls back to
     * 1 when the reply has no page.
     */
    private var currentPage: Int = 1
    /**
     * One API instance is reused for every follow-record request from this screen.
     */
    private val followRecordRepo= FollowRecordApi()


    /**
     * Created once and reused, so the adapter always finds the same group object. Its data list
     * gathers the records from every page loaded so far.
     */
    private var expandInfo: BaseInfoEntity.ExpandInfoData? = null

    // 把接口数据转换成 FollowRecordData 列表，同时更新页码和是否还有更多
    private fun applyFollowRecords(loadMore: Boolean, data: FollowRecordParentData<FollowRecordPaddingData>) {
        // 更新页码
        currentPage = data.page?.current ?: 1
        // currentPage is already updated when this returns early. An empty page leaves the
        // existing rows alone, even when loadMore is false.
        val all = data.page?.records
        if (all.isNullOrEmpty()) {
            return
        }

        // 只初始化一次
        if (expandInfo == null) {
            // The group gets a fixed title and an empty list, both only on first use.
            expandInfo = BaseInfoEntity.ExpandInfoData(
                title = "跟进记录"
            )
            expandInfo?.data = mutableListOf()
        }

        // 非加载更多时清空原有数据
        if (!loadMore) {
            // A page-1 load drops the earlier records before adding the new ones.
            expandInfo?.data?.clear()
        }

        // 将 records 映射到 FollowRecordData，showLine / hasMore 在后面统一处理
        all.forEach { bean ->
            val itemData = BaseInfoEntity.FollowRecordData(
                id = bean.id,
                title = bean.title,
                statusName = bean.statusName,
                statusColor = bean.statusColor,
                name = bean.createUserName,
                time = bean.createTime,
                visitTimeStr = bean.visitTimeStr,
                itemType = 18
            )
            // Records keep server order and are added after any rows already held.
            expandInfo?.data?.add(itemData)
        }

        val count = expandInfo?.data?.size ?: 0
        // For example, 3 accumulated records give count 3 and lastIndex 2.
        val lastIndex = count - 1

        // 除最后一条外都显示分隔线；最后一条且还有下一页时显示更多
        expandInfo?.data?.forEachIndexed { index, any ->
            if (any is BaseInfoEntity.FollowRecordData) {
                // With lastIndex 2, rows 0 and 1 show a separator and row 2 does not.
                any.showLine = index < lastIndex
                // The last row gets the "more" flag only while current is below pages. For
                // example, current 1 of 3 pages sets it, and 3 of 3 clears it. page is non-null
                // here because records were read from it.
                any.hasMore = (index == lastIndex) && (data.page!!.current < data.page!!.pages)
            }
        }

        // 找到 expandInfo 在 adapter 中的位置
        val position = followAdapter.getItemPosition(expandInfo)
        expandInfo?.expandHeight = -1

        // Position -1 means the group is not in the adapter yet, so it is added to items and the
        // list is submitted. Otherwise the existing row is redrawn with the merged records. count
        // is above 0 on this path because an empty page has already returned.
        if (position == -1 && count > 0) {
            // 第一次添加到列表
            expandInfo?.let { items.add(it) }
            followAdapter.setList(items)
        } else {
            // 刷新已有条目
            followAdapter.notifyItemChanged(position)
        }
    }
    // ==========================
    // 3. UI 渲染
    // ==========================

    private lateinit var binding: ContractDetailBinding

    /**
     * Fills the gift section, or hides it when there is nothing to show.
     */
    private fun showGiftList(list: List<GiftItemBean>?) {
        if (list.isNullOrEmpty()) {
            binding.expandLayoutThree.visibility = View.GONE
            return
        }

        binding.expandLayoutThree.visibility = View.VISIBLE

        // A new adapter is built on every call, so a reloaded detail replaces the old gift rows.
        val giftAdapter = GiftItemAdapter(list)

        binding.fourthRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ContractAndLogDetailActivity)
            adapter = giftAdapter
        }

        // getOrNull guards against a position outside the list, and taps on items with no link do
        // nothing.
        giftAdapter.setOnItemClickListener { _, _, position ->
            val item = list.getOrNull(position)
            val link = item?.link
            if (!link.isNullOrEmpty()) {
                Router.RouteBuilder()
                    .url(link)
                    .context(this)
                    .open()
            }
        }

        // 设置折叠 / 展开高度与动画时长
        binding.expandLayoutThree.post {
            // This runs after layout, so measuredHeight is the full content height. The section
            // then toggles between 44dp and that height.
            binding.expandLayoutThree.setHeights(
                true,
                DensityUtils.dp2px(44f),
                binding.expandLayoutThree.measuredHeight
            )
            // Expanding and collapsing animate over 280 ms.
            binding.expandLayoutThree.setAnimationDuration(280)
        }

        // 箭头状态
        binding.detailRowThree.arrowIv.setImageResource(
            if (!binding.expandLayoutThree.isExpanded)
                AboutUsItems.ARROW_UP
            else
                AboutUsItems.ARROW_DOWN
        )

        // The arrow icon is picked from the state after the toggle.
        binding.detailRowThree.setOnClickListener {
            if (binding.expandLayoutThree.isExpanded) {
                binding.expandLayoutThree.collapse()
            } else {
                binding.expandLayoutThree.expand()
            }
            binding.detailRowThree.arrowIv.setImageResource(
                if (binding.expandLayoutThree.isExpanded)
                    AboutUsItems.ARROW_UP
                else
                    AboutUsItems.ARROW_DOWN
            )
        }
    }
    /**
     * A null detail changes nothing on screen.
     */
    private fun applyContractDetail(detail: ContractAndLogDetail?) {
        if (detail != null) {
            // 1. row 显示/隐藏
            binding.apply {
                // Each time row is shown only when its string is non-empty.
                actualStartTimeRow.visibility =
                    if (detail.actualStartTime.isNullOrEmpty()) View.GONE else View.VISIBLE
                actualHandoverTimeRow.visibility =
                    if (detail.actualHandoverTime.isNullOrEmpty()) View.GONE else View.VISIBLE
                startPlanTimeRow.visibility =
                    if (detail.startPlanTime.isNullOrEmpty()) View.GONE else View.VISIBLE
                planHandoverTimeRow.visibility =
                    if (detail.planHandoverTime.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // 2. contractProcessesList 列表
            val contractList = detail.contractProcessesList
            // The contract payment section is hidden when its list is null or empty.
            if (contractList.isNullOrEmpty()) {
                binding.expandLayoutTwo.visibility = View.GONE
            } else {
                binding.expandLayoutTwo.visibility = View.VISIBLE

                // third RecyclerView: item 为 BaseInfoEntity.ProgressPayData
                binding.thirdRecyclerView.layoutManager = LinearLayoutManager(this)

                // 外层包一层 CompanyInfoData
                val companyData = BaseInfoEntity.CompanyInfoData(title = "")
                // Null entries, and entries missing either payTime or payAmountNum, are skipped. A
                // list made only of such entries leaves the section visible but empty.
                contractList.filterNotNull().forEach {
                    if (!it.payTime.isNullOrEmpty() && !it.payAmountNum.isNullOrEmpty()) {
                        // A missing status text becomes empty, and a missing flag becomes 0.
                        companyData.data.add(
                            BaseInfoEntity.ProgressPayData(
                                payee = it.confirmUserName.orEmpty(),
                                payStatusText = it.confirmedFlagText.orEmpty(),
                                payStatus = it.confirmedFlag ?: 0,
                                time = it.payTime,
                                pay = NumberFormatter.formatNumber(it.payAmountNum)
                            )
                        )
                    }
                }

                // Only the wrapper's inner list goes to the adapter; the wrapper itself is not
                // shown as a row.
                binding.thirdRecyclerView.adapter = PartnerInfoAdapter(companyData.data)

                // 动画 + 箭头
                binding.expandLayoutTwo.post {
                    // The heights are set after layout, as in the gift section, so the expanded
                    // height matches the rendered rows.
                    binding.expandLayoutTwo.setHeights(
                        true,
                        DensityUtils.dp2px(44f),
                        binding.expandLayoutTwo.measuredHeight
                    )
                    binding.expandLayoutTwo.setAnimationDuration(280)
                }
                binding.detailRowTwo.arrowIv.setImageResource(
                    if (!binding.expandLayoutTwo.isExpanded) AboutUsItems.ARROW_UP else
                        AboutUsItems.ARROW_DOWN
                )
                // The listener is replaced each time the detail is applied, so only one toggle
                // handler is active.
                binding.detailRowTwo.setOnClickListener {
                    if (binding.expandLayoutTwo.isExpanded) {
                        binding.expandLayoutTwo.collapse()
                    } else {
                        binding.expandLayoutTwo.expand()
                    }
                    binding.detailRowTwo.arrowIv.setImageResource(
                        if (binding.expandLayoutTwo.isExpanded) AboutUsItems.ARROW_UP else
                            AboutUsItems.ARROW_DOWN
                    )
                }
            }

            // 3. maintainPaymentProcessList 列表
            val processList = detail.maintainPaymentProcessList
            // The maintenance payment section is hidden when its list is null or empty.
            if (processList.isNullOrEmpty()) {
                binding.expandLayoutOne.visibility = View.GONE
            } else {
                binding.expandLayoutOne.visibility = View.VISIBLE

                binding.secondRecyclerView.layoutManager = LinearLayoutManager(this)

                val companyData = BaseInfoEntity.CompanyInfoData(title = "")
                processList.filterNotNull().forEach {
                    // This list is filtered on time rather than payTime. A missing status text
                    // falls back to a fixed default label instead of an empty one.
                    if (!it.time.isNullOrEmpty() && !it.payAmountNum.isNullOrEmpty()) {
                        companyData.data.add(
                            BaseInfoEntity.ProgressPayData(
                                payee = it.confirmUserName.orEmpty(),
                                payStatusText = it.confirmedFlagText ?: "未付款",
                                payStatus = it.confirmedFlag ?: 0,
                                time = it.time,
                                pay = NumberFormatter.formatNumber(it.payAmountNum)
                            )
                        )
                    }
                }

                // A new adapter replaces any previous one when the detail is applied again.
                binding.secondRecyclerView.adapter = PartnerInfoAdapter(companyData.data)

                // Same post-layout height setup and 280 ms animation as the other sections.
                binding.expandLayoutOne.post {
                    binding.expandLayoutOne.setHeights(
                        true,
                        DensityUtils.dp2px(44f),
                        binding.expandLayoutOne.measuredHeight
                    )
                    binding.expandLayoutOne.setAnimationDuration(280)
                }
                binding.detailRowOne.arrowIv.setImageResource(
                    if (!binding.expandLayoutOne.isExpanded) AboutUsItems.ARROW_UP else
                        AboutUsItems.ARROW_DOWN
                )
                // Toggles this section and updates its arrow from the new state.
                binding.detailRowOne.setOnClickListener {
                    if (binding.expandLayoutOne.isExpanded) {
                        binding.expandLayoutOne.collapse()
                    } else {
                        binding.expandLayoutOne.expand()
                    }
                    binding.detailRowOne.arrowIv.setImageResource(
                        if (binding.expandLayoutOne.isExpanded) AboutUsItems.ARROW_UP else
                            AboutUsItems.ARROW_DOWN
                    )
                }
            }

            // 4. 礼品列表
            showGiftList(detail.giftItemList)

            // 5. 记录合同 id 并加载第一页跟进记录
            contractId = detail.id
            // contractId is assigned just before this call, so the request uses this detail's id
            // and starts again from page 1.
            loadFollowRecords(false)

            // 6. contractDescription 为空则隐藏内容说明
            binding.contentLayout.visibility =
                if (detail.contractDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding has to be assigned before initFollowList and the observers touch it.
        binding = ContractDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initFollowList()
        bindFollowActions()
        // The observers are registered before the detail request, so its loading state and result
        // reach this screen.
        observeViewModel()

        // 开始加载详情
        viewModel?.loadDetail()
    }

    /**
     * Supplies the presenter class to the base activity.
     */
    override fun getViewModelClass(): Class<ContractAndLogDetailPresenter> {
        return ContractAndLogDetailPresenter::class.java

    }
}
