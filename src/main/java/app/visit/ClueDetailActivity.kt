/*
 * Base activity for a visit clue detail page, with subclasses supplying the repository, copy, add,
 * transfer, record and cleanup behaviour. onCreate inflates the layout, lets the subclass
 * initialise, reads intent extras, wires views and ViewModel observers, then requests the clue
 * detail. Each ViewModel result arrives through LiveData in a handler: detail results are stored
 * in clueDetail and bound section by section, while action results show messages, set RESULT_OK
 * and then either refresh or finish. Clicks are dispatched by view id, and most actions do nothing
 * until clueDetail has loaded.
 */
package app.visit

import activity.BaseActivity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding7.ToolbarRecyclerBinding
import app.image.ImageLoader
import app.status.StatusColorMapper
import com.ch999.component.view.JiuJiCallAndCopyDialogFragment
import com.ch999.component.view.JiuJiCommonInputDialogFragment
import com.ch999.lib.visit.model.VisitClueDetailData
import com.ch999.lib.visit.model.VisitLogBean
import com.ch999.lib.visit.model.VisitRecordBean
import com.ch999.lib.visit.model.VisitSpeechBean
import com.ch999.lib.visit.model.VisitSpeechData
import com.ch999.lib.visit.view.dialog.VisitSpeechDialogFragment
import com.ch999.lib.visit.viewmodel.BaseVisitViewModel
import com.ch999.lib.visit.viewmodel.ClueDetailViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dialog.DefaultDialogHelper
import com.alibaba.fastjson.JSONObject as JsonObject
import res.IdRes
import res.ImageRes
import res.ResourceIds
import ui.adapter.TagAdapter
import ui.adapter.VisitLogAdapter
import visit.VisitService

/**
 * 线索详情页的公共基类，visitType 为 1 时显示回访详情，否则显示资源池详情。
 */
abstract class ClueDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stays null if the intent has no "id" extra, in which case queryClueDetail never queries and
     * the content area stays hidden.
     */
    var clueId: String? = null
    /**
     * Defaults to 1 and is overwritten from the intent; here it only picks the toolbar title.
     */
    var visitType = 1
    private var _binding: ToolbarRecyclerBinding? = null
    /**
     * Throws if read before onCreate assigns _binding, so every view access must come after the
     * inflate step.
     */
    private val binding: ToolbarRecyclerBinding get() = _binding!!
    /**
     * Null until the first successful detail result; allocate, invalid, add, copy and call actions
     * all check it first.
     */
    var clueDetail: VisitClueDetailData? = null
    /**
     * Set only by bindStaff; allocation is refused while it is null or empty.
     */
    var staffId: String? = null
    /**
     * Cache for speech scripts: once filled, clicks open the dialog without querying again.
     */
    val speechList = mutableListOf<VisitSpeechBean>()
    /**
     * The adapter keeps this same list instance, so bindLogs must mutate it in place rather than
     * replace it.
     */
    val logList = mutableListOf<VisitLogBean>()
    private val adapter by lazy { VisitLogAdapter(logList) }
    /**
     * Lazily created on first access, which happens in observeViewModel after initData, so
     * createRepository may rely on state that initData sets.
     */
    private val viewModel: ClueDetailViewModel by viewModels {
        BaseVisitViewModel.Factory(
            createRepository(),
            ClueDetailViewModel::class.java
        )
    }

    /** 在读取Intent参数之前由子类初始化 */
    abstract fun initData()

    /** 提供 ViewModel 使用的数据仓库 */
    abstract fun createRepository(): VisitService

    /** 将线索添加到我的，成功后执行回调 */
    abstract fun addClue(id: Int, callback: () -> Unit)

    /** 页面销毁时释放资源 */
    abstract fun releaseResources()

    /** 复制文本 */
    abstract fun copyText(msg: String)

    /** 显示回访记录 */
    abstract fun showVisitRecords(records: List<VisitRecordBean>)

    /** 跳转线索转移页面 */
    abstract fun goToTransfer()

    override fun isDarkStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding is created before initData so subclasses can already touch views there.
        _binding = ToolbarRecyclerBinding.inflate(layoutInflater).also { setContentView(it.root) }
        initData()
        // Runs after initData, so any clueId or visitType that initData sets is overwritten when
        // the intent is present.
        readIntentExtras()
        // initView must follow readIntentExtras because the title depends on visitType.
        initView()
        bindClickListeners()
        observeViewModel()
        // Querying comes last so views and observers are ready before any result is bound.
        queryClueDetail()
    }

    /** 初始化UI */
    private fun initView() {
        binding.toolbar.setCenterTitle(if (visitType == 1) "回访详情" else "资源池详情")
        // Hidden until bindStatusButtons decides to show it for the loaded status.
        binding.contentLayout.visibility = View.GONE
        // Starts disabled; only bindStaff switches it to the enabled background.
        binding.statusText.setBackgroundResource(ResourceIds.allocateDisabled)
        ImageLoader.loadResource(ImageRes.defaultPlaceholder, binding.avatarImage)
        // The list adapter is bound to logList once here and refreshed later by bindLogs.
        binding.itemList.run {
            layoutManager = LinearLayoutManager(this@ClueDetailActivity)
            adapter = this@ClueDetailActivity.adapter
        }
    }

    /** 绑定点击监听器 */
    private fun bindClickListeners() {
        // All of these route to onClick, which acts only on ids it matches; a click on any other
        // id is ignored.
        binding.run {
            scoreHintText.setOnClickListener(this@ClueDetailActivity)
            statusText.setOnClickListener(this@ClueDetailActivity)
            infoLayout.setOnClickListener(this@ClueDetailActivity)
            brandText.setOnClickListener(this@ClueDetailActivity)
            nameText.setOnClickListener(this@ClueDetailActivity)
            genderText.setOnClickListener(this@ClueDetailActivity)
            birthdayText.setOnClickListener(this@ClueDetailActivity)
            sectionValueText.setOnClickListener(this@ClueDetailActivity)
            sectionNoteText.setOnClickListener(this@ClueDetailActivity)
            actionText.setOnClickListener(this@ClueDetailActivity)
            quantityText.setOnClickListener(this@ClueDetailActivity)
            priceText.setOnClickListener(this@ClueDetailActivity)
        }
    }

    /** 注册 ViewModel 的观察者 */
    private fun observeViewModel() {
        viewModel.run {
            // Each LiveData feeds a handler that unwraps success or failure.
            mClueDetailResult.observe(this@ClueDetailActivity) { onClueDetailResult(it) }
            mAllocationClueResult.observe(this@ClueDetailActivity) { onAllocationResult(it) }
            mInvalidResult.observe(this@ClueDetailActivity) { onInvalidResult(it) }
            mSpeechResult.observe(this@ClueDetailActivity) { onSpeechResult(it) }
        }
    }

    /** 从前页Intent读取参数 */
    private fun readIntentExtras() {
        intent?.run {
            // Reads the clue ID.
            clueId = getStringExtra("id") // 线索ID
            visitType = getIntExtra("visitType", 1)
        }
    }

    /** 查询线索详情 */
    private fun queryClueDetail() {
        // Also used as the refresh after a successful add or invalid conversion.
        clueId?.let { viewModel.queryDetailInfo(it) }
    }

    /** 显示话术详情弹窗 */
    private fun showSpeechDialog() {
        // Shows the cached scripts, so callers must fill speechList first.
        VisitSpeechDialogFragment.newInstance(speechList).show(supportFragmentManager, "VisitSpeechDialogFragment")
    }

    /** 复制网单号 */
    private fun copyOrderId() {
        // Copies nothing if the detail has not loaded or the field is null.
        clueDetail?.orderId?.let { copyText(it) }
    }

    /** 复制置换网单号 */
    private fun copyChangeOrderId() {
        clueDetail?.changeOrderId?.let { copyText(it) }
    }

    /** 复制手机号 */
    private fun copyMobilePhone() {
        clueDetail?.mobilePhone?.let { copyText(it) }
    }

    /** 拨打电话、分配线索、线索转移、转无效、添加到我的、话术详情、回访记录及复制各单号 */
    override fun onClick(view: View?) {
        // There is no else branch: a null view or an unknown id does nothing.
        when (view?.id) {
            IdRes.callPhone -> callMobilePhone() // 拨打电话
            IdRes.allocate -> onAllocateClick() // 分配
            IdRes.transfer -> goToTransfer() // 线索转移
            IdRes.convertInvalid -> showInvalidInputDialog() // 转无效
            IdRes.addToMine -> addClueToMine() // 添加到我的
            IdRes.speechTitle, IdRes.speechDetail -> {
                // The first click queries by scriptId and onSpeechResult opens the dialog. If the
                // query returns no scripts, the cache stays empty and the next click queries
                // again; with no scriptId, nothing happens.
                if (speechList.isNotEmpty()) showSpeechDialog() else
                    clueDetail?.scriptId?.let { viewModel.querySpeechInfo(it) } // 查询话术详情
            }
            // Records come from the already loaded detail, not from a new request.
            IdRes.recordTitle, IdRes.recordDetail -> clueDetail?.recordList?.let { showVisitRecords(it) } // 查看回访记录
            IdRes.copyOrderId -> copyOrderId()
            IdRes.copyChangeOrderId -> copyChangeOrderId()
            IdRes.copyMobilePhone -> copyMobilePhone()

        }
    }

    /** 添加到我的，成功后提示并刷新 */
    private fun addClueToMine() {
        // Silently ignored before the detail has loaded.
        val detail = this.clueDetail ?: return
        // On success the page sets RESULT_OK and re-queries so the status buttons reflect the new
        // state.
        addClue(detail.id) {
            DefaultDialogHelper.toast(this, "添加成功")
            setResultOk()
            queryClueDetail()
        }
    }

    /** 分配前显示确认提示 */
    private fun showAllocateConfirm() {
        // Allocation runs only from the confirm callback, never straight from the click.
        DefaultDialogHelper.showConfirm(this, "分配任务后不能撤回，确定分配回访任务吗？") { allocateClue() }
    }

    /** 分配成功时显示提示，确定后关闭页面 */
    private fun showAllocateSuccess() {
        // Cancel and outside touch are disabled so the page closes only through the button, after
        // the caller has already received RESULT_OK.
        DefaultDialogHelper.showMessage(this, "温馨提示", "分配成功", "确定") { finish() }.also {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

    /** 显示无效原因输入弹窗 */
    private fun showInvalidInputDialog() {
        // Opens the input dialog; the entered reason is sent together with the loaded clue id.
        JiuJiCommonInputDialogFragment.newInstance("转无效", "", "请输入无效原因...", null, 100).run {
            show(supportFragmentManager, "CommonInputDialogFragment")
            setCallback { content ->
                clueDetail?.let { viewModel.convertInvalid(it.id, content) }
            }
        }
    }

    /** 分配线索 */
    private fun allocateClue() {
        // Sends staffId as a string and clueIds as the single current clue id.
        clueDetail?.let { clue ->
            JsonObject().apply {
                put("staffId", staffId)
                put("clueIds", clue.id)
            }.let { viewModel.allocationClue(it) }
        }
    }

    /** 分配 */
    private fun onAllocateClick() {
        // Returns without any message while the detail is still loading.
        clueDetail ?: return // 未加载完成
        if (!staffId.isNullOrEmpty()) showAllocateConfirm() // 分配人有值
        else DefaultDialogHelper.showMessage(this, "请选择分配人") // 提示需要选择
    }

    /** 分配/转无效/添加到我的成功后设置返回结果 */
    private fun setResultOk() {
        // Uses an empty data Intent; calling it repeatedly just sets the same result again.
        Intent().let { setResult(RESULT_OK, it) }
    }

    /** 拨打电话 */
    private fun callMobilePhone() {
        // Blank or missing numbers open no dialog.
        clueDetail?.mobilePhone?.takeIf { it.isNotBlank() }?.let {
            JiuJiCallAndCopyDialogFragment.newInstance(it).show(supportFragmentManager, JiuJiCallAndCopyDialogFragment::class.simpleName)
        }
    }

    /** 页面销毁时清理资源 */
    override fun onDestroy() {
        // Subclass cleanup runs before the base activity is torn down.
        releaseResources()
        super.onDestroy()
    }

    /** 处理线索详情信息结果 */
    private fun onClueDetailResult(result: Result<VisitClueDetailData>) {
        // On failure the message may be null, depending on the exception.
        result.onSuccess { bindClueDetail(it) }.onFailure { DefaultDialogHelper.showMessage(this, it.message) }
    }

    /** 绑定线索详情信息 */
    private fun bindClueDetail(data: VisitClueDetailData) {
        // Stored first because bindContactInfo reads clueDetail rather than data, and later clicks
        // depend on it.
        this.clueDetail = data
        bindStatusButtons(data)
        bindBasicInfo(data)
        bindContactInfo(data)
        bindVisitInfo(data)
        bindLogs(data.logList)
    }

    /** 处理分配线索结果 */
    private fun onAllocationResult(result: Result<*>) {
        result.onSuccess {
            // The result is set before the success dialog, so it is in place when the dialog
            // finishes the page.
            setResultOk()
            showAllocateSuccess()
        }.onFailure { DefaultDialogHelper.showMessage(this, it.message) }
    }

    /** 更新分配人信息 */
    fun bindStaff(id: Int, name: String?, headImage: String?) {
        // An Int always converts to a non-empty string, so the background becomes enabled whenever
        // the detail is loaded at the time of this call.
        staffId = id.toString()
        binding.nickText.text = name ?: ""
        if (headImage.isNullOrEmpty())
            ImageLoader.loadResource(ImageRes.defaultPlaceholder, binding.avatarImage)
        else
            ImageLoader.loadUrlWithPlaceholder(headImage, binding.avatarImage, ImageRes.defaultPlaceholder)
        // This is evaluated only here; loading the detail later does not re-run the check.
        binding.statusText.setBackgroundResource(if (clueDetail == null || staffId.isNullOrEmpty()) ResourceIds.allocateDisabled else ResourceIds.allocateEnabled)
    }

    /** 绑定线索详情：状态按钮 */
    private fun bindStatusButtons(data: VisitClueDetailData) {
        // Status 1 is checked first: for example, status 1 with showChangeInvalid true shows
        // detailGroup and hides brandText.
        when {
            data.status == 1 -> {
                binding.contentLayout.visibility = View.VISIBLE
                binding.detailGroup.visibility = View.VISIBLE
                binding.brandText.visibility = View.GONE
            }

            data.showChangeInvalid -> {
                binding.contentLayout.visibility = View.VISIBLE
                binding.detailGroup.visibility = View.GONE
                binding.brandText.visibility = View.VISIBLE
            }

            else -> binding.contentLayout.visibility = View.GONE
        }
    }

    /** 绑定线索头部信息 */
    private fun bindBasicInfo(data: VisitClueDetailData) {
        // 线索状态
        binding.memoText.run {
            text = data.statusStr
            // The text color comes from the status through StatusColorMapper.
            setTextColor(StatusColorMapper.getStatusColor(this@ClueDetailActivity, data.status))
        }
        binding.subtitleText.text = data.taskName
        binding.remarkText.text = data.taskTypeStr
        binding.phoneText.text = data.sourceName
        // Without an order ID, both the tag and the order text are hidden; the text is still set
        // below.
        if (data.orderId.isNullOrEmpty()) {
            binding.sectionTagText.visibility = View.GONE
            binding.actionText.visibility = View.GONE
        } else {
            binding.sectionTagText.visibility = View.VISIBLE
            binding.actionText.visibility = View.VISIBLE
        }
        binding.actionText.text = data.orderId
        binding.badgeText.text = data.sendTime
        // Size and color lines appear only when isNotClosed is false for the status.
        binding.sizeText.visibility = if (StatusColorMapper.isNotClosed(data.status)) View.GONE else View.VISIBLE
        binding.colorText.visibility = if (StatusColorMapper.isNotClosed(data.status)) View.GONE else View.VISIBLE
        binding.colorText.text = data.intentLevelStr
        // The mapper's isNotCancelled result picks this group's visibility.
        binding.emptyGroup.visibility = if (StatusColorMapper.isNotCancelled(data.status)) View.GONE else View.VISIBLE
        binding.weightText.text = data.changeTime
        binding.quantityText.text = data.changeOrderId
        bindTags(data.tagsList)
    }

    /** 绑定线索联系人信息 */
    private fun bindContactInfo(data: VisitClueDetailData) {
        binding.run {
            scoreHintText.text = data.mobilePhone
            dateText.text = data.phoneAttribution
            discountText.text = data.realName
            taxText.text = data.userSexStr
            countText.text = data.userLevelName
            rateHintText.text = data.usePhone
            levelHintText.text = data.registerShop
            menuHintText.text = data.lastBuyShop
            signatureText.text = data.cropWeChatFans
        }
        // clueDetail is already data at this point, so this checks the same phone as above.
        if (clueDetail?.mobilePhone.isNullOrEmpty()) {
            binding.priceText.visibility = View.GONE
            binding.middleDivider.visibility = View.GONE
        } else {
            binding.priceText.visibility = View.VISIBLE
            binding.middleDivider.visibility = View.VISIBLE
        }
        // 关键词（关键词：****）
        val rawText = "关键词：${data.keyword ?: ""}"
        // Only the prefix, whose length is 4, is greyed; a null keyword leaves just the prefix.
        val text = SpannableString(rawText).also { spannable ->
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FF9C9C9C")), 0, "关键词：".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.modelText.text = text
    }

    /** 绑定线索标签 */
    private fun bindTags(tags: List<String>?) {
        // 标签
        if (tags.isNullOrEmpty()) binding.footerLayout.visibility = View.GONE
        else binding.footerLayout.visibility = View.VISIBLE
        // A new layout manager and adapter are created on every bind, replacing the previous ones.
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        // TagAdapter gets the raw list, which may be null; only the footer visibility guards that
        // case.
        TagAdapter(tags).let { binding.footerList.run { this.layoutManager = layoutManager; adapter = it } }
    }

    /** 绑定回访信息 */
    private fun bindVisitInfo(data: VisitClueDetailData) {
        // Status 3 shows the note line, status 2 shows the value line, and all other statuses hide
        // all three.
        when (data.status) {
            3 -> {
                binding.nameText.visibility = View.VISIBLE
                binding.sectionValueText.visibility = View.GONE
                binding.sectionNoteText.visibility = View.VISIBLE
            }

            2 -> {
                binding.nameText.visibility = View.VISIBLE
                binding.sectionValueText.visibility = View.VISIBLE
                binding.sectionNoteText.visibility = View.GONE
            }

            else -> {
                binding.nameText.visibility = View.GONE
                binding.sectionValueText.visibility = View.GONE
                binding.sectionNoteText.visibility = View.GONE
            }
        }
        binding.occupationText.text = data.validTimeStr
        // 剩余回访时间，不超过3时显示为红色
        binding.actionHintText.visibility = if (StatusColorMapper.isNotPending(data.status)) View.GONE else View.VISIBLE
        binding.priceHintText.run {
            visibility = if (StatusColorMapper.isNotPending(data.status)) View.GONE else View.VISIBLE
            text = data.visitTimeLeftStr
            // A threshold of 3 inclusive: a left value of 3 is red and 4 is dark grey.
            setTextColor(Color.parseColor(if (data.visitTimeLeft <= 3) "#FFF15643" else "#FF333333"))
        }
        // Visibility again follows mapper predicates, each paired with its label and value view.
        binding.qqText.visibility = if (StatusColorMapper.isNotRefunded(data.status)) View.GONE else View.VISIBLE
        binding.weiboText.visibility = if (StatusColorMapper.isNotRefunded(data.status)) View.GONE else View.VISIBLE
        binding.weiboText.text = data.staffName
        binding.genderText.visibility = if (StatusColorMapper.isNotPaid(data.status)) View.GONE else View.VISIBLE
        binding.birthdayText.visibility = if (StatusColorMapper.isNotPaid(data.status)) View.GONE else View.VISIBLE
        // Falls back to "0" when the count is null.
        binding.birthdayText.text = data.visitCount ?: "0"
        binding.websiteText.visibility = if (StatusColorMapper.isNotShipped(data.status)) View.GONE else View.VISIBLE
        binding.wechatText.visibility = if (StatusColorMapper.isNotShipped(data.status)) View.GONE else View.VISIBLE
        binding.wechatText.text = data.visitTime
        // 状态为5时显示无效原因，否则显示备注
        if (StatusColorMapper.isNotCompleted(data.status)) {
            binding.rankText.visibility = View.GONE
            binding.rankText.text = ""
        } else {
            binding.rankText.visibility = View.VISIBLE
            // Status 5 chooses the invalid-reason prefix and text, and any other status uses the
            // remark.
            val rawText = (if (data.status == 5) "无效原因：" else "备注：") + (if (data.status == 5) data.invalidReason else data.visitRemark)
            // The span covers only the prefix: 5 characters for the invalid prefix and 3 for the
            // remark prefix.
            val text = SpannableString(rawText).also { spannable ->
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF9C9C9C")), 0,
                    (if (data.status == 5) "无效原因：" else "备注：").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.rankText.text = text
        }
    }

    /** 绑定日志记录 */
    private fun bindLogs(records: List<VisitLogBean>?) {
        // The list is cleared first so a null record list leaves no stale logs.
        logList.clear()
        records?.let { logList.addAll(it) }
        // A full refresh is needed because the whole list content may have changed.
        adapter.notifyDataSetChanged()
        if (logList.isEmpty()) binding.itemList.visibility = View.GONE
        else binding.itemList.visibility = View.VISIBLE
    }

    /** 处理话术详情结果 */
    private fun onSpeechResult(result: Result<VisitSpeechData>) {
        result.onSuccess {
            // Cleared even when the new list is empty; the dialog opens only when scripts were
            // returned.
            speechList.clear()
            it.scriptList?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                speechList.addAll(list)
                showSpeechDialog()
            }
        }.onFailure { DefaultDialogHelper.showMessage(this, it.message) }
    }

    /** 处理转无效结果 */
    private fun onInvalidResult(result: Result<*>) {
        result.onSuccess {
            // Content is hidden right away; the re-query then shows it again only if the new
            // status calls for it.
            binding.contentLayout.visibility = View.GONE
            setResultOk()
            queryClueDetail()
        }.onFailure { DefaultDialogHelper.showMessage(this, it.message) }
    }

    /**
     * Declared empty and holds no members.
     */
    companion object
}
