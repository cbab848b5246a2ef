/*
 * A bottom-anchored, full-width dialog that records one visit: whether the visit was answered, an
 * optional intent level with up to three tags, or a not-answered reason, plus a remark and
 * screenshots. After onActivityCreated resets the UI, registers observers and requests label info,
 * the returned data fills the label lists. A submit click validates the input and asks the view
 * model to upload the screenshots. A successful upload calls submitVisitInfo, which builds a JSON
 * payload and calls addVisitInfo, and a successful add dismisses the dialog and runs the success
 * callback. The adapters hold the fragment's own mutable lists, so each change to a list is
 * followed by notifyDataSetChanged, and canSubmit blocks a second submit while a request is
 * pending.
 */
package com.ch999.lib.visit.view.dialog

import ui.adapter.LabelAdapter
import ui.adapter.LevelLabelAdapter
import ui.adapter.VisitScreenshotAdapter
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.component.base.JiuJiBaseDialogFragment
import com.ch999.lib.visit.model.AddLabelData
import com.ch999.lib.visit.model.LabelBean
import com.ch999.lib.visit.model.LevelLabelBean
import com.ch999.lib.visit.model.VisitScreenshotData
import com.ch999.lib.visit.viewmodel.AddVisitViewModel
import com.ch999.lib.visit.viewmodel.BaseVisitViewModel
import com.ch999.upload.library.FileUploadResult
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import databinding.DialogAddVisitBinding
import visit.VisitService
import app.res3.ToastHelper
import visit.R
import res.Ids
import dialog.DefaultDialogHelper as DialogHelper
import com.alibaba.fastjson.JSONObject as JsonObject

/**
 * Subclasses must supply the service, screenshot preview and screenshot picking, and may override
 * the three open methods to change the attachment mode, whether a remark is required and the
 * screenshot limit.
 */
abstract class AddVisitDialogFragment : JiuJiBaseDialogFragment(), View.OnClickListener {

    private var _binding: DialogAddVisitBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val mViewBinding get() = _binding!!

    /**
     * Created lazily on first access, through BaseVisitViewModel.Factory wrapping the VisitService
     * returned by the subclass.
     */
    private val viewModel: AddVisitViewModel by viewModels {
        BaseVisitViewModel.Factory(getViewModelFactory(), AddVisitViewModel::class.java)
    }

    abstract fun getViewModelFactory(): VisitService
    abstract fun previewScreenshots(list: List<Uri>, index: Int)
    abstract fun uploadScreenshots(count: Int, multiple: Boolean, callback: (List<VisitScreenshotData>) -> Unit)

    private var taskId = 0
    /**
     * Is false from the moment the upload starts until either the upload fails or the add request
     * returns, so further submit clicks do nothing meanwhile.
     */
    private var canSubmit = true

    //回访情况相关
    private var labelInfoLoaded = false
    /**
     * Mirrors the yes/no radio group and decides which section is visible, which checks apply and
     * which fields go into the payload.
     */
    private var answered = true
    private var multipleAttachment = false
    /**
     * Default behind isRemarkRequired, which callers use instead of this field.
     */
    private val remarkRequired = true

    //拍照或相册参数
    private val maxScreenshotCount = 1
    private var photoUri: Uri? = null
    private var uploadResult: FileUploadResult? = null

    //自定义数据
    private val screenshots = mutableListOf<VisitScreenshotData>()
    /**
     * Each adapter keeps a reference to one of these lists, so they are changed in place with
     * clear/addAll and never reassigned.
     */
    private val levelLabels = mutableListOf<LevelLabelBean>()
    /**
     * Holds the same LabelBean objects as the selected level's labelList, so toggling a tag here
     * is what submitVisitInfo later reads back through that level.
     */
    private val labels = mutableListOf<LabelBean>()
    /**
     * Built from plain strings in bindNotAnswerTags, with the first entry preselected.
     */
    private val notAnswerLabels = mutableListOf<LabelBean>()
    private var levelAdapter: LevelLabelAdapter? = null
    private var labelAdapter: LabelAdapter? = null
    private var notAnswerAdapter: LabelAdapter? = null
    private var screenshotAdapter: VisitScreenshotAdapter? = null
    /**
     * Set through setOnSuccessCallback and run only after a successful add, right after dismiss.
     */
    private var onSuccessCallback: (() -> Unit)? = null

    companion object {}

    ///////////////////////////////////////////  界面生命周期区  ///////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key leave taskId at 0, which is still sent as
        // taskDetailId.
        arguments?.let { taskId = it.getInt("taskId", 0) }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here; the dialog framework attaches the
        // returned root.
        _binding = DialogAddVisitBinding.inflate(LayoutInflater.from(context), container, false)
        return mViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // resetState runs first so that the adapters and the "+" item exist before label data
        // arrives. Observers are registered before the request is sent.
        resetState()
        observeViewModel()
        loadLabelInfo()
    }

    override fun setupViews() {
        // Both views go through onClick, which dispatches by view id.
        mViewBinding.closeIv.setOnClickListener(this)
        mViewBinding.submitTv.setOnClickListener(this)
        //设置选择是否回访监听
        mViewBinding.answerRg.setOnCheckedChangeListener { group, checkedId -> onAnswerChanged(group, checkedId) }
        bindRemarkWatcher()
    }
    fun isDraggable(): Boolean {
        return false
    }

    ///////////////////////////////////////////  数据加载区  ///////////////////////////////////////////

    fun loadLabelInfo() {
        viewModel.getLabelInfo()
    }

    ///////////////////////////////////////////  按钮点击区  ///////////////////////////////////////////

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_iv -> dismiss()
            R.id.submit_tv -> refreshSubmitState()
        }
    }

    /**
     * Does nothing until label info has loaded or while a request is pending. The remark is
     * checked only for an answered visit that requires one, while at least one screenshot is
     * always required. Only type 2 items are uploaded, so the "+" item never is: for [+, img] one
     * image is sent.
     */
    fun refreshSubmitState() {
        if (labelInfoLoaded && canSubmit) {
            if (answered && mViewBinding.remarkEt.text.toString().trim().isEmpty() && isRemarkRequired()) {
                ToastHelper.show("请填写回访备注")
                return
            }
            val images = screenshots.filter { it.type == 2 }
            if (images.isEmpty()) {
                ToastHelper.show("请添加回访截图")
                return
            }
            viewModel.uploadScreenshot(context, images)
            // The flag is reset by onScreenshotResult on failure or by onAddResult.
            canSubmit = false
        }
    }

    ///////////////////////////////////////////  界面操作区  ///////////////////////////////////////////

    fun resetState() {
        photoUri = null
        uploadResult = null
        //提交是否可以点击，不可点击还在请求中
        canSubmit = true
        //重置为 是 状态
        mViewBinding.answerYesRb.isChecked = true
        answered = true
        //显示备注必填标识
        mViewBinding.remarkMustTv.visibility = if (isRemarkRequired()) View.VISIBLE else View.GONE
        //底部按钮颜色
        updateSubmitButton()
        //标签列表
        initLevelAdapter()
        // The init methods create new adapters over the existing lists. initScreenshotAdapter also
        // empties the screenshot list.
        initLabelAdapter()
        initNotAnswerAdapter()
        //回访截图列表
        initScreenshotAdapter()
    }

    /**
     * Only changes the button background and never disables the click, so the real checks stay in
     * refreshSubmitState. An answered visit needs the required remark and a screenshot to look
     * enabled, while a not-answered visit needs only a screenshot.
     */
    fun updateSubmitButton() {
        val screenshotCount = screenshots.count { it.type == 2 }
        if (answered) {
            if ((isRemarkRequired() && mViewBinding.remarkEt.text.toString().isBlank()) || screenshotCount == 0) {
                mViewBinding.submitTv.setBackgroundResource(R.drawable.bg_submit_disabled)
            } else {
                mViewBinding.submitTv.setBackgroundResource(R.drawable.bg_submit_enabled)
            }
        } else {
            if (screenshotCount == 0) {
                mViewBinding.submitTv.setBackgroundResource(R.drawable.bg_submit_disabled)
            } else {
                mViewBinding.submitTv.setBackgroundResource(R.drawable.bg_submit_enabled)
            }
        }
    }

    ///////////////////////////////////////////  数据操作区  ///////////////////////////////////////////

    fun bindLabelInfo(data: AddLabelData?) {
        // Null data leaves labelInfoLoaded false, so submit clicks stay inert.
        data ?: return
        labelInfoLoaded = true
        //bind意向等级tag
        bindLevelLabels(data.levelLabelList)
        //bind不回访tag
        bindNotAnswerTags(data.notAnswerTagList)
        //显示回访内容或未回访tag
        if (answered) {
            // Repeats the visibility that onAnswerChanged sets, so the section matches the current
            // choice when the data arrives.
            mViewBinding.answerLayout.visibility = View.VISIBLE
            mViewBinding.notAnswerLayout.visibility = View.GONE
        } else {
            mViewBinding.answerLayout.visibility = View.GONE
            mViewBinding.notAnswerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty list hides both the level section and the tag section, leaving the old level
     * list in place.
     */
    fun bindLevelLabels(list: List<LevelLabelBean>?) {
        if (list.isNullOrEmpty()) {
            mViewBinding.levelLayout.visibility = View.GONE
            mViewBinding.labelLayout.visibility = View.GONE
            return
        }
        mViewBinding.levelLayout.visibility = View.VISIBLE
        levelLabels.clear()
        levelLabels.addAll(list)
        //绑定先用户意图等级列表
        levelAdapter?.notifyDataSetChanged()
        //绑定已选等级的意向标签
        labels.clear()
        // Tags are prefilled from the first selected level that has a non-empty labelList. The
        // break stops the search there, so a later selected level is ignored.
        for (selected in levelLabels) {
            if (!selected.selected) continue
            if (!selected.labelList.isNullOrEmpty()) {
                labels.addAll(selected.labelList ?: listOf())
                break
            }
        }
        if (labels.isNotEmpty()) {
            mViewBinding.labelLayout.visibility = View.VISIBLE
            labelAdapter?.notifyDataSetChanged()
        } else {
            mViewBinding.labelLayout.visibility = View.GONE
        }
    }

    fun bindNotAnswerTags(list: List<String>?) {
        // Null keeps the previous reasons. An empty list clears them and leaves nothing selected.
        list ?: return
        //给不回访填充值
        notAnswerLabels.clear()
        list.forEach { notAnswerLabels.add(LabelBean(it, false)) }
        //选上第一个
        notAnswerLabels.getOrNull(0)?.selected = true
        // Redraws the reasons, now with the first one selected.
        notAnswerAdapter?.notifyDataSetChanged()
    }

    fun initLevelAdapter() {
        // The adapter wraps levelLabels directly. Clicks report adapter positions, which index the
        // same list.
        levelAdapter = LevelLabelAdapter(levelLabels)
        mViewBinding.levelRv.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = levelAdapter
        }
        levelAdapter?.setOnItemClickListener { _, _, position -> onLevelItemClick(position) }
    }

    fun initLabelAdapter() {
        labelAdapter = LabelAdapter(labels)
        // Tags flow left to right and wrap onto new rows.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        mViewBinding.labelRv.apply {
            this.layoutManager = layoutManager
            this.adapter = labelAdapter
        }
        labelAdapter?.setOnItemClickListener { _, _, position -> onLabelItemClick(position) }
    }

    fun initNotAnswerAdapter() {
        // Same wrapping layout as the tag list, over notAnswerLabels.
        notAnswerAdapter = LabelAdapter(notAnswerLabels)
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        mViewBinding.notAnswerRv.apply {
            this.layoutManager = layoutManager
            this.adapter = notAnswerAdapter
        }
        notAnswerAdapter?.setOnItemClickListener { _, _, position -> onNotAnswerItemClick(position) }
    }

    fun initScreenshotAdapter() {
        // Every reset starts the grid with a single "+" item at index 0, laid out in three
        // columns.
        screenshots.clear()
        addPlaceholderScreenshot()
        screenshotAdapter = VisitScreenshotAdapter(screenshots)
        mViewBinding.screenshotRv.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = screenshotAdapter
        }
        screenshotAdapter?.setOnItemChildClickListener { adapter, view, position -> onScreenshotChildClick(view, position) }
    }

    //是否多图
    open fun isMultipleAttachment(): Boolean {
        // submitVisitInfo uses this to choose between sending every uploaded path as
        // attachmentList and sending only the first one as attachment.
        return multipleAttachment
    }

    //提交时是否必须填写备注
    open fun isRemarkRequired(): Boolean {
        // Read by validation, by the button background and by the required-mark visibility.
        return remarkRequired
    }

    /**
     * The payload always carries taskDetailId, answer and the attachment fields. With single
     * attachment and two results, attachment is the first filePath, and with no results it is
     * null.
     */
    fun submitVisitInfo(imageUrls: List<FileUploadResult>) {
        val param = JsonObject()
        param.put("taskDetailId", taskId)
        param.put("answer", answered)
        if (isMultipleAttachment()) {
            param.put("attachmentList", imageUrls.map { it.filePath })
        } else {
            param.put("attachment", imageUrls.getOrNull(0)?.filePath)
        }
        if (answered) {
            //备注
            param.put("remark", mViewBinding.remarkEt.text.toString().trim())
            //标签
            val selectedLevel = levelLabels.firstOrNull { it.selected }
            // intentLevel and tags are added only when a level is selected. Tags are the selected
            // labels of that level, and mapNotNull drops labels without a name.
            selectedLevel?.let {
                param.put("intentLevel", it.level)
                it.labelList?.let { labelList ->
                    param.put("tags", labelList.filter { label -> label.selected }.mapNotNull { label -> label.labelName })
                }
            }
        } else {
            //不回访原因
            notAnswerLabels.firstOrNull { it.selected }?.let { param.put("notAnswerTags", it.labelName) }
        }
        canSubmit = false
        // The response comes back through mAddResult to onAddResult.
        viewModel.addVisitInfo(param)
    }

    //选中意向等级
    private fun onLevelItemClick(position: Int) {
        // Selects the clicked level and clears all others, so at most one level is ever selected,
        // and clicking the selected level deselects it. Tag flags stay on their LabelBean objects
        // when levels change, but only the selected level's tags are submitted.
        levelLabels.forEachIndexed { index, levelLabelBean -> if (index == position) levelLabelBean.selected = !levelLabelBean.selected else levelLabelBean.selected = false }
        levelAdapter?.notifyDataSetChanged()
        //更新意向列表
        val selected = levelLabels.getOrNull(position)
        labels.clear()
        // A deselected level, or one without tags, leaves the tag list empty and hidden.
        if (selected?.selected == true && !selected.labelList.isNullOrEmpty()) {
            labels.addAll(selected.labelList ?: listOf())
        }
        labelAdapter?.notifyDataSetChanged()
        if (labels.isEmpty()) {
            mViewBinding.labelLayout.visibility = View.GONE
        } else {
            mViewBinding.labelLayout.visibility = View.VISIBLE
        }
    }

    //选中意向标签
    private fun onLabelItemClick(position: Int) {
        // Caps selection at three: with three tags selected, clicking a fourth unselected one
        // shows a message, while clicking a selected one still deselects it.
        val label = labels.getOrNull(position) ?: return
        if (!label.selected) {
            if (labels.count { it.selected } >= 3) {
                DialogHelper.showMessage(requireActivity(), "最多只能选择3个用户标签")
                return
            }
        }
        labels.getOrNull(position)?.let { it.selected = !it.selected }
        labelAdapter?.notifyDataSetChanged()
    }

    //选中不回访
    private fun onNotAnswerItemClick(position: Int) {
        // Single choice: clicking the already selected reason keeps it selected.
        notAnswerLabels.forEachIndexed { index, labelBean -> labelBean.selected = index == position }
        notAnswerAdapter?.notifyDataSetChanged()
    }

    //选中回访按钮
    fun onAnswerChanged(group: RadioGroup, checkedId: Int) {
        // Other ids are ignored, leaving answered and the sections unchanged.
        when (checkedId) {
            //是
            R.id.answer_yes_rb -> {
                //展示回访内容
                mViewBinding.answerLayout.visibility = View.VISIBLE
                mViewBinding.notAnswerLayout.visibility = View.GONE
                answered = true
                //刷新写提交按钮
                updateSubmitButton()
            }
            //否
            R.id.answer_no_rb -> {
                //展示不回访tag
                mViewBinding.answerLayout.visibility = View.GONE
                mViewBinding.notAnswerLayout.visibility = View.VISIBLE
                answered = false
                //刷新写提交按钮
                updateSubmitButton()
            }
        }
    }

    //添加 “+” 按钮
    fun addPlaceholderScreenshot() {
        // The "+" item is kept at index 0, and new screenshots are inserted right after it.
        screenshots.add(0, VisitScreenshotData(type = 1))
    }

    //点击 “+” 按钮
    fun onAddScreenshotClick() {
        // Requests only the remaining slots. With the default limit of 1 and no images, it asks
        // for 1.
        val maxCount = getMaxScreenshotCount()
        //获取当前已添加截图数量
        var currentCount = 0
        screenshots.forEach { if (it.type == 2) currentCount++ }
        //还可选择的截图数量
        uploadScreenshots(maxCount - currentCount, true) { list ->
            //有新截图时
            if (list.isNotEmpty()) {
                //插入到 + 号后面
                screenshots.apply {
                    // If no "+" item is found, indexOfFirst gives -1 and the new items go to index
                    // 0.
                    val index = indexOfFirst { it.type == 1 }
                    addAll(index + 1, list)
                }
            }
            //更新数量
            currentCount = 0
            screenshots.forEach { if (it.type == 2) currentCount++ }
            //达到最大数量时去掉 + 按钮
            if (currentCount >= getMaxScreenshotCount()) {
                // Once the limit is reached the "+" item is removed so no more can be added. With
                // limit 1: [+] becomes [+, img], then [img].
                screenshots.apply {
                    val index = indexOfFirst { it.type == 1 }
                    if (index != -1) {
                        removeAt(index)
                    }
                }
            }
            //刷新
            screenshotAdapter?.notifyDataSetChanged()
            //刷新提交按钮
            updateSubmitButton()
        }
    }

    //截图操作按钮点击
    private fun onScreenshotChildClick(view: View, position: Int) {
        when (view.id) {
            //加号按钮
            Ids.addScreenshotView -> onAddScreenshotClick()
            //删除按钮
            Ids.deleteScreenshotView -> {
                //删除position对应的图片
                screenshots.removeAt(position)
                //删除后首位不是+号时，重新加入+按钮
                val first = screenshots.getOrNull(0)
                // Restores the "+" item after a deletion, so [img] becomes [] and then [+].
                if (first == null || first.type != 1) {
                    addPlaceholderScreenshot()
                }
                screenshotAdapter?.notifyDataSetChanged()
                updateSubmitButton()
            }
            //图片
            Ids.ivImage -> {
                //点击的图片
                val selectedUri = screenshots.getOrNull(position)?.fileUri
                //拿出图片展示浏览数据
                val uris = screenshots.filter { it.type == 2 }.mapNotNull { it.fileUri }
                // Builds the preview index among image URIs only, because the "+" item shifts
                // adapter positions. For [+, a, b], clicking b at position 2 previews index 1.
                if (uris.isNotEmpty() && selectedUri != null) {
                    //返回点击的图片在所有图片中的index
                    previewScreenshots(uris, uris.indexOfFirst { it == selectedUri })
                }
            }
        }
    }

    /**
     * The fragment is the lifecycle owner, so results are delivered only while it is active.
     */
    fun observeViewModel() {
        //请求 回访数据 回调
        viewModel.mLabelInfoResult.observe(this, Observer { result -> onLabelInfoResult(result) })
        //请求 单个添加回访 回调
        viewModel.mAddResult.observe(this, Observer { result -> onAddResult(result) })
        //请求 截图上传 回调
        viewModel.mScreenshotResult.observe(this, Observer { result -> onScreenshotResult(result) })
    }

    ///////////////////////////////////////////  回调区  ///////////////////////////////////////////

    //add方法回调
    fun onAddResult(result: Result<*>) {
        // Reset on both outcomes, so a failed add can be submitted again.
        canSubmit = true
        result.onSuccess {
            dismiss()
            //成功回调
            onSuccessCallback?.invoke()
        }.onFailure { ex ->
            DialogHelper.showMessage(requireActivity(), ex.message)
        }
    }

    //screenshot方法回调
    fun onScreenshotResult(result: Result<List<FileUploadResult>>) {
        // On success canSubmit stays false, because the add request starts immediately.
        result.onSuccess {
            submitVisitInfo(it)
        }.onFailure { ex ->
            canSubmit = true
            DialogHelper.showMessage(requireActivity(), ex.message)
        }
    }

    //getLabelInfo方法回调
    fun onLabelInfoResult(result: Result<AddLabelData?>) {
        // A successful null result is ignored by bindLabelInfo.
        result.onSuccess { bindLabelInfo(it) }.onFailure { ex ->
            DialogHelper.showMessage(requireActivity(), ex.message)
        }
    }

    fun bindRemarkWatcher() {
        mViewBinding.remarkEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val str = s.toString()
                // Only displays the count against 300 and does not cut the text.
                mViewBinding.remarkCountTv.text = "${str.length}/300"

                // Each edit re-evaluates the button background, because the remark is part of its
                // condition.
                updateSubmitButton()
            }
        })
    }

    fun setOnSuccessCallback(callback: () -> Unit){
        this.onSuccessCallback = callback
    }
	//截图最大可选数量
	open fun getMaxScreenshotCount(): Int {
		// Read again after each pick in onAddScreenshotClick to decide whether to drop the "+"
		// item.
		return maxScreenshotCount
	}
}
