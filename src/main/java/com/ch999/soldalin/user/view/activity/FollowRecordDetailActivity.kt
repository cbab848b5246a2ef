/*
 * Shows one follow-up record by id and offers whichever single action fits its status and the
 * current user. The id from the intent drives a view-model load, and the result observer rebuilds
 * a sectioned list. The same observer then sets reviewMode, which the title-button click handler
 * dispatches on. Each action opens a dialog, builds a JSON body and submits it through the view
 * model. The matching observer hides the spinner, shows the returned message and reloads silently,
 * so the list and buttons follow the new status.
 */
package com.ch999.soldalin.user.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.user.adapter.PartnerProfileAdapter
import app.base.mvp.BaseViewModelActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.base.bean.FollowRecordDetailData
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.user.bean.ProjectCompanyData
import com.ch999.soldalin.user.util.PartnerProfileHelper
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.databinding2.RadioFormBinding
import app.databinding2.RatingFormBinding
import app.databinding2.ToolbarListBinding
import app.dialog5.DialogBuilder
import app.dialog5.UiUtils
import com.alibaba.fastjson.JSONObject as JsonObject
import kotlin.jvm.internal.Ref
import loading.LoadingUtils
import rx.Observable
import app.res2.ColorRes
import app.res2.ResourceIds
import router.Router
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import app.ui4.DialogUtils
import app.ui4.EditDialog
import app.ui4.LoadingDialog
import app.util5.ColorUtils
import app.user.presenter.FollowRecordViewModel
import java.util.concurrent.TimeUnit

class FollowRecordDetailActivity : BaseViewModelActivity<FollowRecordViewModel>() {
    private lateinit var binding: ToolbarListBinding
    /**
     * Starts at -1 and is overwritten from the intent; while it is -1, loadDetail sends no
     * request.
     */
    private var recordId: Int? = -1
    /**
     * Last successfully loaded detail, read by the edit branch to prefill the company; a failed
     * load leaves the previous value in place.
     */
    private var record: FollowRecordDetailData? = null
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val partnerHelper by lazy { PartnerProfileHelper(this) }
    /**
     * Reused backing list, cleared and refilled in section order on every successful load.
     */
    private val items: MutableList<MultiItemEntity> = ArrayList()
    private val adapter by lazy { PartnerProfileAdapter(partnerHelper) }

    /**
     * Audit choice, reset to true whenever the audit dialog opens, changed by its radio group and
     * read when the audit is confirmed.
     */
    private var passed: Boolean = true

    // 0 无操作, 1 编辑/重提, 2 审核, 3 评价, 4 复核
    private var reviewMode: Int = 0

    override fun getViewModelClass(): Class<FollowRecordViewModel> {
        return FollowRecordViewModel::class.java
    }

    /**
     * Every exit that goes through finish reports RESULT_OK, including the one triggered when the
     * edit screen returns OK.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter and observers are wired before readIntentId starts the first load, so its
        // result has somewhere to land.
        initRecycler()
        bindListeners()
        observeViewModel()

        readIntentId()
    }

    private fun bindListeners() {
        // Helper action 2 opens the recheck input with an empty visitLogId, so that submission
        // carries "" instead of the record id.
        partnerHelper.parentCallback = {
            if (it.action == 2) {
                showRemarkInput("")
            }
        }
        // This button is visible only in mode 3, where it offers a recheck alongside evaluation;
        // it sends the record id.
        binding.actionButton.setOnClickListener {
            showRemarkInput(recordId.toString())
        }
        binding.titleText.setOnClickListener {
            // reviewMode comes from updateActionButtons; mode 0 hides the whole layout, so no
            // branch handles it.
            when (this.reviewMode) {
                1 -> {
                    var data: Any? = null
                    var company: ProjectCompanyData? = null
                    if (record != null) {
                        company = ProjectCompanyData(
                            record?.companyId.toString(),
                            record?.companyName ?: "",
                            record?.companyShortName ?: "",
                            0,
                            "",
                            true
                        )
                        // data and company are the same object, so the id assigned below still
                        // ends up in the serialized JSON.
                        data = company
                    }
                    val bundle = Bundle()
                    if (data != null) {
                        // The record id (or -1 if null) is written after construction; when no
                        // record has loaded yet, no "data" extra is sent at all.
                        company?.id = recordId ?: -1
                        bundle.putString("data", GsonUtils.toJson(data))
                    }
                    // Request code 10001 is matched in onActivityResult, where an OK result closes
                    // this screen as well.
                    Router.RouteBuilder()
                        .path("app/native/partner/projectRecord")
                        .requestCode(10001)
                        .extras(bundle)
                        .context(this)
                        .navigate()
                }

                2 -> showReviewDialog()
                3 -> showEvaluateDialog()
                4 -> showRemarkInput(recordId.toString())
            }

        }
    }

    private fun initRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun readIntentId() {
        // A missing "id" extra yields -1, so no load is attempted.
        recordId = intent.getIntExtra("id", -1)
        loadDetail(true)
    }

    private fun loadDetail(withLoading: Boolean) {
        if (recordId == -1) return
        if (withLoading) LoadingUtils.showLoading(loadingDialog)
        viewModel?.loadDetail(recordId ?: 0)
    }

    private fun observeViewModel() {
        // On success the record is stored and bound; a null success value returns early and leaves
        // the list as it was. On failure the error message is shown instead.
        viewModel?.detailResult?.observe(this) {
            LoadingUtils.hideLoading(loadingDialog)
            if (it.isSuccess) {
                record = it.getOrNull()
                bindDetail(record ?: return@observe)
            }
            it.exceptionOrNull()?.let { error ->
                DialogUtils.showWarningOkDialog(
                    this, error.message, false
                )
            }
        }
        // The recheck, audit and evaluate observers share one shape: show the server's success
        // text, then reload without the spinner so sections and buttons reflect the new status.
        viewModel?.recheckResult?.observe(this) {
            LoadingUtils.hideLoading(loadingDialog)
            if (it.isSuccess) {
                DialogUtils.showWarningOkDialog(this, it.getOrNull(), false)
                loadDetail(false)
            }
            it.exceptionOrNull()?.let { error ->
                DialogUtils.showWarningOkDialog(
                    this, error.message, false
                )
            }
        }
        viewModel?.auditResult?.observe(this) {
            LoadingUtils.hideLoading(loadingDialog)
            if (it.isSuccess) {
                DialogUtils.showWarningOkDialog(this, it.getOrNull(), false)
                loadDetail(false)
            }
            it.exceptionOrNull()?.let { error ->
                DialogUtils.showWarningOkDialog(
                    this, error.message, false
                )
            }
        }
        viewModel?.evaluateResult?.observe(this) {
            LoadingUtils.hideLoading(loadingDialog)
            if (it.isSuccess) {
                DialogUtils.showWarningOkDialog(this, it.getOrNull(), false)
                loadDetail(false)
            }
            it.exceptionOrNull()?.let { error ->
                DialogUtils.showWarningOkDialog(
                    this, error.message, false
                )
            }
        }
    }

    private fun bindDetail(data: FollowRecordDetailData) {
        // Returns before clearing, so a missing view model keeps the current list.
        val viewModel = viewModel ?: return
        items.clear()
        items.add(viewModel.buildDetailSection(data))
        if (!data.files.isNullOrEmpty()) items.add(viewModel.buildAttachmentSection(data))
        // Section builders may return null; a null section is skipped rather than added.
        viewModel.buildLogSection("复核记录", data.reviews)?.let(items::add)
        if (data.evaluate != null) {
            viewModel.buildEvaluateSection(data)?.let(items::add)
        }
        viewModel.buildLogSection("操作日志", data.opLogs)?.let(items::add)
        adapter.setList(items)
        // Buttons are recomputed from the same freshly bound data on every reload.
        updateActionButtons(data)
    }

    private fun showRemarkInput(visitLogId: String) {
        val dialog = EditDialog(this, "复核内容", "", "请输入内容...", 500)
        dialog.show()
        // The dialog is dismissed and the keyboard hidden before submitting; the spinner started
        // by submitFollowLog is hidden by the recheck observer.
        dialog.setOnConfirm { content ->
            dialog.dismiss()
            KeyboardUtils.hideSoftInput(dialog.getEditText())
            submitFollowLog(visitLogId, content)
        }
    }

    private fun submitFollowLog(visitLogId: String, content: String) {
        // visitLogId is sent as a string here, while the evaluate body sends it as a number.
        val body = JsonObject()
        body.put("content", content)
        body.put("visitLogId", visitLogId)
        LoadingUtils.showLoading(loadingDialog)
        viewModel?.submitRecheck(body)
    }

    /**
     * Rules are tried in order and the first match wins. Status 0 or 3 by the creator gives mode 1
     * (title "重提" when 3). Status 1 for the assigned auditor gives mode 2. Status 2 with no star,
     * or star 0, gives mode 3. Status 2 with, say, star 4 gives mode 4. Anything else gives mode
     * 0, which hides the layout.
     */
    private fun updateActionButtons(data: FollowRecordDetailData) {
        val currentUserId =
            UserDatabase.getCurrentUser(this).userId
        if ((data.status == 0 || data.status == 3) && data.createUserId == currentUserId) {
            this.reviewMode = 1
            binding.layout.visibility = View.VISIBLE
            binding.actionButton.visibility = View.GONE
            binding.titleText.text = if (data.status == 3) "重提" else "编辑"
            return
        }
        if (data.status == 1 && data.auditUser == currentUserId) {
            this.reviewMode = 2
            binding.layout.visibility = View.VISIBLE
            binding.actionButton.visibility = View.GONE
            binding.titleText.text = "审核"
            return
        }
        // The status 2 rules do not check the current user, so any viewer gets evaluate or
        // recheck.
        if (data.status == 2 && (data.evaluate?.star ?: 0) <= 0) {
            this.reviewMode = 3
            binding.layout.visibility = View.VISIBLE
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.text = "复核"
            binding.titleText.text = "评价"
            return
        }
        if (data.status == 2) {
            this.reviewMode = 4
            binding.layout.visibility = View.VISIBLE
            binding.actionButton.visibility = View.GONE
            binding.titleText.text = ("复核")
            return
        }
        this.reviewMode = 0
        binding.layout.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the edit screen closes this one; a cancelled edit leaves the
        // detail open.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * 审核
     */
    private fun showReviewDialog() {
        passed = true
        val radioBinding = RadioFormBinding.inflate(layoutInflater)
        val builder = DialogBuilder(this)
        builder.setContentView2(radioBinding.root)
        bindReviewDialog(radioBinding, builder)
        // The 280dp width is converted to pixels for the builder.
        builder.setWidth(UiUtils.dpToPx(this, 280f))
        builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        builder.setGravity2(Gravity.CENTER)
        builder.setBackgroundColor2(Color.TRANSPARENT)
        builder.createDialog()
        // The dialog is configured, then created, then adjusted through builder.dialog, and only
        // then shown.
        builder.dialog.setCanceledOnTouchOutside(false)
        builder.show()
    }

    @SuppressLint("SetTextI18n")
    private fun bindReviewDialog(radioBinding: RadioFormBinding, builder: DialogBuilder) {
        // Typing is debounced by 200ms and the counter updated on the main thread; for example, 12
        // characters show "12/500".
        val textObservable: Observable<CharSequence> = RxTextView.textChanges(radioBinding.textInput)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        textObservable.subscribe { charSequence: CharSequence ->
            radioBinding.footerText.text = ("${charSequence.length}/500")
        }
        // This closes the dialog without submitting.
        radioBinding.titleText.setOnClickListener {
            builder.dismiss2()
        }
        // Checked ids other than the two radios leave passed unchanged.
        radioBinding.radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == radioBinding.firstRadio.id) {
                passed = true
            } else if (checkedId == radioBinding.secondRadio.id) {
                passed = false
            }
        }
        radioBinding.subtitleText.setOnClickListener {
            // Characters up to a space are trimmed. A blank remark is rejected only for a fail, so
            // a pass with blank input submits "".
            val content = radioBinding.textInput.text.toString().trim { it <= ' ' }
            if (!passed && TextUtils.isEmpty(content)) {
                DialogUtils.showWarningOkDialog(this@FollowRecordDetailActivity, "请输入备注内容", false)
                return@setOnClickListener
            }
            builder.dismiss2()
            val body = JsonObject()
            // The loading dialog started here is hidden by the audit observer.
            body.put("id", recordId)
            body.put("isPass", passed)
            body.put("remark", content)
            LoadingUtils.showLoading(loadingDialog)
            viewModel?.submitAudit(body)
        }
    }

    /**
     * 评价
     */
    private fun showEvaluateDialog() {
        val ratingBinding = RatingFormBinding.inflate(layoutInflater)
        val builder = DialogBuilder(this)
        builder.setContentView2(ratingBinding.root)
        bindStarDialog(ratingBinding, builder)
        builder.setWidth(UiUtils.dpToPx(this, 280f))
        builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        builder.setGravity2(Gravity.CENTER)
        builder.setBackgroundColor2(Color.TRANSPARENT)
        builder.createDialog()
        builder.dialog.setCanceledOnTouchOutside(false)
        builder.show()
    }

    @SuppressLint("SetTextI18n")
    private fun bindStarDialog(ratingBinding: RatingFormBinding, builder: DialogBuilder) {
        // IntRef lets the rating listener and the submit handler share the star count, which
        // starts at 0.
        val star = Ref.IntRef()
        ratingBinding.titleView.setOnClickListener { builder.dismiss2() }
        ratingBinding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            star.element = rating.toInt()
            ratingBinding.subtitleView.isEnabled = (star.element > 0)
            ratingBinding.subtitleView.setTextColor(
                ColorUtils.getColor(
                    this,
                    if (star.element > 0) ColorRes.enabled else ColorRes.disabled,
                )
            )
        }

        ratingBinding.subtitleView.setOnClickListener {
            // Feedback is sent untrimmed and may be empty; only the star count gates submission.
            val feedback = ratingBinding.inputField.text.toString()
            builder.dismiss2()
            val body = JsonObject()
            // The body uses the keys visitLogId, star and comment, and the evaluate observer hides
            // the spinner.
            body.put("visitLogId", recordId)
            body.put("star", star.element)
            body.put("comment", feedback)
            LoadingUtils.showLoading(loadingDialog)
            viewModel?.submitEvaluate(body)
        }
    }

    companion object
}
