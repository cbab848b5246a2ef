/*
 * Shows one call task's details and call records in a list, and lets the user place the call, open
 * the member profile, pick an area and edit a follow-up remark. Each resume reloads the task
 * through the view model and rebuilds a flat list (detail, record headers, records with dividers,
 * bottom caps) for the adapter. Global call events and the presence of CallingActivity in the
 * stack decide whether the call button is enabled. Saving a remark reloads the list, and scrolling
 * stops record playback once the playing row leaves the screen.
 */
package com.soldalin.call.calling.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListToolbarBinding
import app.call.list.CallTaskDetailAdapter
import app.calling.ui.CallRecordPlayer
import app.calling.ui.OutCallHelper
import app.color.ColorRes
import app.dialog8.DialogFactory
import app.loading.ProgressDialogController
import app.res3.ToastHelper
import router.Router
import storage.SpHelper
import app.ui2.ColorUtils2
import app.ui4.EditDialog
import app.util4.PageRouter
import call.viewmodel.CallTaskDetailViewModel
import calling.GlobalCallingEvents
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.soldalin.call.calling.model.data.CallData
import com.soldalin.call.calling.model.data.CallStateData
import com.soldalin.call.calling.model.data.CallTaskDetailData
import com.soldalin.call.calling.model.data.CallTaskRecordBottomData
import com.soldalin.call.calling.model.data.CallTaskRecordData
import com.soldalin.call.calling.model.data.CallTaskRecordDividerData
import com.js.custom.widget.DrawableTextView
import dialog.DefaultDialogHelper
import kotlinx.coroutines.launch

class CallTaskDetailActivity : SoldalinBaseActivity() {

    private lateinit var binding: ListToolbarBinding

    private val viewModel: CallTaskDetailViewModel by viewModels()
    private val loadingDialog by lazy { ProgressDialogController(this) }

    /**
     * Falls back to an empty string when the extra is missing, and that empty value is still sent
     * as poolId for calls, detail loads and remark saves.
     */
    private val taskId: String by lazy {
        intent.getStringExtra("taskId") ?: ""
    }

    /**
     * The same list instance is cleared and refilled on every successful load, then handed to the
     * adapter.
     */
    private val items = mutableListOf<MultiItemEntity>()
    /**
     * The adapter calls this with the current remark, so the dialog opens pre-filled with it.
     */
    private val adapter = CallTaskDetailAdapter(
        // 详情数据，外呼跟进备注
        editRemarkCallback = {
            remarkDialog.showWithText(it)
        }
    )

    /**
     * Stays null until the first successful load, so clicks before then send empty strings or a
     * null phone number.
     */
    var detailData: CallTaskDetailData? = null

    /**
     * Matched in onActivityResult to recognise the area picker's result.
     */
    private val areaRequestCode = 100050

    /**
     * Built on first use, and confirming passes the entered text to saveRemark.
     */
    private val remarkDialog by lazy {
        EditDialog(this@CallTaskDetailActivity, "外呼备注", "", "请输入备注", 200).apply {
            setOnConfirm {
                saveRemark(it)
            }
        }
    }

    /**
     * 是否首次进入，首次加载时显示加载弹窗
     */
    private var firstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        bindClickListeners()
        observeCallState()
    }

    /**
     * Only the first resume shows the loading dialog, while later resumes (for example, after a
     * call) refresh silently.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            loadData(true)
            firstResume = false
        } else {
            loadData(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops record playback so audio does not outlive the screen.
        CallRecordPlayer.pause()
    }

    private fun initViews() {
        // 设置区域
        val savedArea = loadSavedArea()
        (binding.toolbar.rightCustomView as? DrawableTextView)?.apply {
            // Shows "请选择" when no area was saved or the saved JSON could not be parsed.
            setText(savedArea?.area ?: "请选择")
        }

        binding.listRecyclerView.run {
            layoutManager = LinearLayoutManager(this@CallTaskDetailActivity)
            adapter = this@CallTaskDetailActivity.adapter
            addOnScrollListener(ScrollLoadListener())
        }

        // A call already in progress sends no CallClickStart here, so the button starts disabled
        // until an end or failure event enables it again.
        if (ActivityUtils.isActivityExistsInStack(CallingActivity::class.java)) {
            // 当前已经在通话中，外呼按钮不可用
            updateSaveButton(false)
        }
    }

    private fun loadSavedArea(): AreaBean.AreaData? {
        // Any parsing error is swallowed and yields null rather than crashing the screen.
        return runCatching {
            val json = SpHelper.getString("sp_key_area", null)
            json?.let { Gson().fromJson(it, AreaBean.AreaData::class.java) }
        }.getOrNull()
    }


    private fun bindClickListeners() {
        // 关键控件点击
        ClickUtils.applySingleDebouncing(binding.listSecondButton, 1500L) {
            onCallClick(it)
        }
        ClickUtils.applySingleDebouncing(binding.listFirstButton, 1500L) {
            onMemberDetailClick(it)
        }
        binding.toolbar.rightCustomView.setOnClickListener {
            onAreaClick(it)
        }
    }


    private fun onCallClick(view: View) {
        // Missing detail data gives empty name, number and icon rather than failing.
        val call = CallData(
            poolId = taskId,
            telName = detailData?.userName ?: "",
            tel = detailData?.userMobile ?: "",
            imgIcon = detailData?.imgIcon ?: ""
        )
        OutCallHelper.checkPermissionThenCall(this, call)
    }

    private fun onMemberDetailClick(view: View) {
        // 跳转到会员档案：传手机号
        val params = Bundle().apply {
            putString("tel", detailData?.userMobile)
        }
        PageRouter.openUrlWithParams(this, "app/memberDetail", params)
    }

    private fun onAreaClick(view: View) {
        // The picker returns through onActivityResult under areaRequestCode.
        Router.RouteBuilder()
            .extras(Bundle().apply {
                putBoolean("changeAll", true)
            })
            .url("app/changeArea")
            .requestCode(areaRequestCode)
            .context(this)
            .navigate()
    }

    private fun loadData(showLoading: Boolean) {
        if (showLoading) {
            loadingDialog.showLoading()
        }

        lifecycleScope.launch {
            // A null result leaves the list and bottom bar untouched, yet the loading dialog is
            // still dismissed below.
            viewModel.getCallTaskDetail(taskId).onSuccess { result ->
                val data = result ?: return@onSuccess
                detailData = data
                items.clear()
                items.add(data)

                // 通话记录
                data.callRecords?.takeIf { it.isNotEmpty() }?.let {
                    items.add(
                        CallTaskRecordData(
                            "通话记录",
                            data.callCounts,
                            data.connectCounts,
                            true
                        )
                    )
                    it.forEachIndexed { index, callTaskRecordData ->
                        items.add(callTaskRecordData)
                        if (index == it.size - 1) {
                            items.add(CallTaskRecordBottomData())
                        } else {
                            items.add(CallTaskRecordDividerData())
                        }
                    }
                } ?: run {
                    // Null or empty records still show a header, with zero counts and the false
                    // flag, and no rows.
                    items.add(CallTaskRecordData("通话记录", 0, 0, false))
                }

                // Unlike the main records, an empty or null list here adds nothing at all, not
                // even a header.
                data.otherCallRecords?.takeIf { it.isNotEmpty() }?.let {
                    items.add(
                        CallTaskRecordData(
                            "其它通话记录",
                            data.otherCallCounts,
                            data.otherConnectCounts,
                            true
                        )
                    )
                    it.forEachIndexed { index, callTaskRecordData ->
                        items.add(callTaskRecordData)
                        if (index == it.size - 1) {
                            items.add(CallTaskRecordBottomData())
                        } else {
                            items.add(CallTaskRecordDividerData())
                        }
                    }
                }

                adapter.setList(items)

                // 加载数据后就显示底部操作栏
                binding.listLinearLayout.visibility = View.VISIBLE
            }.onFailure {
                with(DialogFactory) {
                    DefaultDialogHelper.toast(this@CallTaskDetailActivity, it.message)
                }
            }
            // Runs after both success and failure, because it sits outside the result callbacks.
            loadingDialog.dismissLoading()
        }
    }

    private fun observeCallState() {
        // The observation is tied to the activity's lifecycleScope, so it stops with the activity.
        GlobalCallingEvents.observeEvent(lifecycleScope) {
            when (it) {
                is CallStateData.CallClickStart -> {
                    // 点击了外呼按钮，此时按钮置为灰色
                    updateSaveButton(false)
                }

                is CallStateData.OnCallingEnd -> {
                    updateSaveButton(true)
                }

                is CallStateData.OnCallFailure -> {
                    updateSaveButton(true)
                }

                else -> {}

            }
        }
    }

    /**
     * On success the dialog closes and the list reloads without its own loader. loadData starts a
     * separate coroutine, so the dismissal below can happen before the reload finishes.
     */
    private fun saveRemark(remark: String) {
        lifecycleScope.launch {
            loadingDialog.showLoading()
            viewModel.saveRemark(
                mapOf(

                    "poolId" to taskId,
                    "remark" to remark
                )
            ).onSuccess {
                remarkDialog.dismiss()
                ToastHelper.show("保存成功")
                loadData(false)
            }.onFailure {
                with(DialogFactory) {
                    DefaultDialogHelper.toast(this@CallTaskDetailActivity, it.message)
                }
            }
            loadingDialog.dismissLoading()
        }
    }

    /**
     * This is the only place that toggles the call button, and it changes both its enabled state
     * and its background colour.
     */
    private fun updateSaveButton(enabled: Boolean) {
        binding.listSecondButton.isEnabled = enabled
        binding.listSecondButton.setBackgroundColor(
            ColorUtils2.getColor(if (enabled) ColorRes.buttonEnabled else ColorRes.buttonDisabled)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only updates the toolbar label; the choice is not written back to SpHelper here.
        if (resultCode == RESULT_OK && requestCode == areaRequestCode) {
            val selected = data?.getSerializableExtra("areaInfo") as? AreaBean.AreaData ?: return
            (binding.toolbar.rightCustomView as? DrawableTextView)?.apply {
                setText(selected.area)
            }
        }
    }

    /**
     * As a nested rather than inner class, it holds no reference to the activity.
     */
    class ScrollLoadListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val player = CallRecordPlayer
            if (player.player?.isPlaying() == true) {
                // The cast relies on initViews having set a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // If the playing position is 5 and rows 8 to 15 are visible, 5 < 8 stops playback.
                // A position from 8 to 15 keeps it playing.
                if (player.currentPosition < firstVisibleItemPosition
                    || player.currentPosition > lastVisibleItemPosition
                ) {
                    player.player?.stop() // 停止播放
                }
            }
        }
    }
}
