/*
 * Runs a call screen. It decodes the call parameters from the launching intent, starts the call
 * and the record panel with them, and forwards every global call-state event to the floating
 * helper and the record controller. When the record controller hands back a record, the activity
 * stamps it with the call's request id and saves it through the view model. Loading, a success
 * toast with closing, or an error dialog appear only when a result is requested. On destroy it
 * calls markClientNormal, hides the helper, then destroys the client, in that order.
 */
package com.soldalin.call.calling.view.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.CallingBinding
import app.calling.ui.CallController
import app.calling.ui.CallRecordController
import app.calling.ui.CallingFloatingHelper
import calling.GlobalCallingEvents
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.soldalin.call.calling.model.data.CallData
import com.soldalin.call.calling.model.data.CallRecordInfoData
import dialog.DefaultDialogHelper
import kotlinx.coroutines.launch
import java.net.URLDecoder
import app.loading.ProgressDialogController
import app.util4.PageRouter
import app.permission.FullScreenAdapter
import app.res3.ToastHelper
import call.viewmodel.CallingViewModel

class CallingActivity : SoldalinBaseActivity() {
    private val recordController: CallRecordController by lazy {
        // The callback copies the call's request id onto each record before saving, so every saved
        // record carries the id of the call it came from.
        CallRecordController(this, binding, { showResult, callRecordInfo ->
            callRecordInfo.requestUniqueId = callData?.requestUniqueId
            saveRecordInfo(showResult, callRecordInfo)
        })
    }

    private val controlPanel: CallingFloatingHelper by lazy {
        CallingFloatingHelper(this, binding)
    }

    private val dialogHelper: ProgressDialogController by lazy {
        ProgressDialogController(this)
    }

    // Parsed from the "callParams" extra, which OutCallHelper URL-encodes; null when missing or unparsable.
    private val callData: CallData? by lazy {
        intent?.getStringExtra("callParams")?.run {
            try {
                GsonUtils.fromJson(URLDecoder.decode(this, "utf-8"), CallData::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
    private val viewModel: CallingViewModel by viewModels()

    /**
     * Assigned in onCreate before setupLayout. The lazy controllers read it when first built, so
     * touching them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CallingBinding
    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CallingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FullScreenAdapter.adjustViewForFullScreen(this, null, false)
        setupLayout()
        bindListeners()
        // callData is null when the extra is missing or malformed, and it is passed on unchecked.
        CallController.startCall(callData)
    }


    override fun onDestroy() {
        super.onDestroy()
        CallController.markClientNormal()
        controlPanel.hideHelper()
        CallController.destroyClient()
    }

    private fun bindListeners() {
        binding.badgeIcon.setOnClickListener {
            onHangUpClick()
        }
        binding.infoPanel.badgeIcon.setOnClickListener {
            onMemberDetailClick()
        }
        // Each state change reaches the floating helper first, then the record controller.
        GlobalCallingEvents.observeEvent { stateData ->
            controlPanel.onCallStateChanged(stateData)
            recordController.onCallStateChanged(stateData)
        }
    }

    private fun onHangUpClick() {
        controlPanel.scheduleCollapse()
    }

    private fun onMemberDetailClick() {
        controlPanel.scheduleCollapse()
        // The detail page opens 300 ms after the collapse is scheduled, not at the same moment.
        binding.badgeIcon.postDelayed({
            openMemberDetail()
        }, 300L)
    }

    private fun openMemberDetail() {
        val bundle = Bundle().apply {
            putString("tel", callData?.tel)
        }
        PageRouter.openUrlWithParams(this, "app/memberDetail", bundle)
    }

    private fun setupLayout() {
        val dividerParams = binding.divider.layoutParams
        // Makes the divider exactly status-bar tall, so the content starts below the status bar in
        // the full-screen layout set up in onCreate.
        dividerParams.height = BarUtils.getStatusBarHeight()
        binding.divider.layoutParams = dividerParams
        recordController.startCall(callData)
    }

    private fun saveRecordInfo(showResult: Boolean, callRecordInfo: CallRecordInfoData) {
        lifecycleScope.launch {
            // When showResult is false the save runs silently, with no loading, toast or error
            // dialog, and the activity stays open.
            if (showResult) dialogHelper.showLoading()
            val result = viewModel.saveRecordInfo(callRecordInfo)
            if (result.isSuccess && showResult) {
                ToastHelper.show("保存成功")
                finish()
            }
            result.exceptionOrNull()?.also { ex ->
                if (showResult) {
                    DefaultDialogHelper.showMessage(this@CallingActivity, ex.message)
                }
            }
            // Runs after success and failure alike. After a shown success, finish has already been
            // called by this point.
            dialogHelper.dismissLoading()
        }
    }
}
