/*
 * Runs a service-regulation screen for a fragment through its view binding. On bind it first stops
 * if an unfinished inspection exists. Otherwise it asks the repository for a paused service and
 * resumes that service or loads and renders the regulation list. A submit needs the agreement
 * checkbox selected and, for recorded services, a granted permission. It then starts the service
 * and hands the returned record to AppLogger.startLanbeDex with a callback that finishes the
 * activity. Every repository call shares one params map, built lazily from the fragment arguments.
 */
package com.ch999.soldalin.order.inspection.regulation.view

import app.inspection.regulation.RegulationAdapterGroup
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import com.ch999.soldalin.base.vew.helper.BaseViewBindingFragmentLifecycleHelper
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRecordData
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRegulationData
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRegulationInfoData
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRegulationProductData
import com.ch999.soldalin.order.inspection.regulation.model.repository.LanbeDexRegulationRepository
import com.ch999.soldalin.order.databinding.LanbeDexRegulationFragmentBinding
import dialog.DefaultDialogHelper
import app.util4.PermissionHelper
import inspection.AppLogger
import kotlinx.coroutines.launch
import ui.permission.PermissionRequestDialog
import resources.ColorRes
import resources.StringIds
import resources.TodoFloorHelper
import router.Router
import app.permission.PermissionPageManager
import app.style.BoldTextUtil
import app.orderrecord.EventTracker
import ui.spans.RichTextBuilder
import app.util5.ColorUtils
import app.util4.PageRouter

class LanbeDexRegulationHelper(
    fragment: BaseViewBindingFragment<LanbeDexRegulationFragmentBinding>,
) : BaseViewBindingFragmentLifecycleHelper<LanbeDexRegulationFragmentBinding>(fragment) {

    private val repository: LanbeDexRegulationRepository = LanbeDexRegulationRepository()
    /**
     * Built on the first getParams call, so the fragment arguments are read once and every later
     * request reuses the same map.
     */
    private val params = lazy<Map<String, String>> { buildArguments() }

    private fun getParams(): Map<String, String> {
        return params.value
    }

    /**
     * Fetches the regulation with the shared params and passes the result to showRegulation on
     * success.
     */
    private fun loadServiceRegulation() {
        loadAndDisplay(
            onLoad = {
                repository.getServiceRegulation(getParams())
            },
            onSuccess = ::showRegulation
        )
    }

    /**
     * The toolbar title is styled before the pending-task check, so it is styled even when that
     * check returns early and no request is made.
     */
    override fun onBind(binding: LanbeDexRegulationFragmentBinding) {
        super.onBind(binding)
        BoldTextUtil.setTextViewMediumBold(binding.toolBar.centerTextView)
        if (hasPendingTask()) return
        getFragment().lifecycleScope.launch {
            // The loading shown here is dismissed in both the success and failure branches below.
            getFragment().showLoading()
            repository.getPausedService(getParams())
                .onSuccess {
                    // A paused record with an id is resumed instead of showing the regulation. An
                    // empty id or a failed request falls back to loading the regulation.
                    // Either way the loading shown above ends here.
                    getFragment().dismissLoading()
                    if (!it.serviceRecordId.isNullOrEmpty()) {
                        checkRecordPermissions(it)
                    } else {
                        loadServiceRegulation()
                    }
                }
                .onFailure {
                    getFragment().dismissLoading()
                    loadServiceRegulation()
                }
        }
    }

    // Fragment arguments become request params, without the routing keys
    private fun buildArguments(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // A fragment with no arguments yields an empty map, so requests then go out with no
        // params.
        val bundle = getFragment().arguments ?: return map
        for (key in bundle.keySet()) {
            if (key == Router.ROUTE_KEY || key == Router.ROUTE_EXTRA_KEY) continue
            // Values that are not strings make getString return null and are skipped. For example,
            // arguments {orderId="12", count=3} give {orderId="12"}.
            map[key] = bundle.getString(key) ?: continue
        }
        return map
    }

    private fun checkRecordPermissions(pausedRecord: LanbeDexRecordData) {
        // If the fragment has no activity, nothing is resumed and the regulation is not loaded
        // either.
        val activity = activity ?: return
        // Only a recorded service asks for permission first. On denial the dialog offers exit,
        // which finishes the activity, or app settings, which leaves this screen open.
        if (pausedRecord.isRecord) {
            PermissionRequestDialog(activity).requestByIdPairs(4100) { granted, _ ->
                if (granted) {
                    startRecordService(pausedRecord)
                } else {
                    DefaultDialogHelper.instance.showDialogWithTwoButtons(
                        activity,
                        AppLogger.permissionTip(),
                        cancelText = activity.getString(StringIds.exit),
                        cancelCallback = { finishActivity() },
                        okText = activity.getString(StringIds.openSettings),
                        okCallback = { PermissionPageManager(context).openAppSettings() }
                    )
                }
            }
        } else {
            startRecordService(pausedRecord)
        }
    }

    /**
     * The record returned by startService is passed with the submitted regulation to
     * AppLogger.startLanbeDex.
     */
    private fun submitRegulation(regulation: LanbeDexRegulationData) {
        loadAndDisplay(
            { repository.startService(regulation, getParams()) },
            { record ->
                AppLogger.startLanbeDex(
                    regulation,
                    record
                ) { finishActivity() }
            }
        )
    }

    private fun requestSubmit(data: LanbeDexRegulationData) {
        val binding = getBinding() ?: return
        // The checkbox selection is the only agreement gate, so tapping submit while it is
        // unchecked does nothing. The half alpha is only a visual cue.
        if (!binding.ivCheck.isSelected) return
        val activity = activity ?: return
        if (data.isRecord) {
           PermissionRequestDialog(activity)
                .requestByIdPairs(4100) { isGranted, _ ->
                    if (isGranted) {
                        submitRegulation(data)
                    } else {
                        // Unlike the resume path, a denial here only shows a rationale and keeps
                        // the screen open so the user can tap submit again.
                        PermissionHelper.showPermissionRationale(
                            activity,
                            AppLogger.permissionTip()
                        )
                    }
                }
        } else {
            submitRegulation(data)
        }
    }

    private fun showRegulation(data: LanbeDexRegulationData) {
        val binding = getBinding() ?: return
        // The first service group collapses into one info item holding its title and the content
        // of its first entry. Each later group adds itself, then its entries. Product entries
        // become product items, and other entries are mutated in place with isFirst false and
        // isLast set by position. For example, [A, B[p, x, y]] with p a product gives [Info(A), B,
        // Product(p), x, y(isLast)].
        fun buildDataList(): List<Any> {
            val dataList = mutableListOf<Any>()
            data.service?.forEachIndexed { index, item ->
                if (index == 0) {
                    dataList.add(
                        LanbeDexRegulationInfoData(
                            title = item.title,
                            content = item.serviceList?.getOrNull(0)?.content
                        )
                    )
                } else {
                    dataList.add(item)
                    val serviceList = item.serviceList
                    serviceList?.forEachIndexed { i, data ->
                        if (data.isProduct()) {
                            dataList.add(
                                LanbeDexRegulationProductData(
                                    title = data.title,
                                    content = data.content
                                )
                            )
                        } else {
                            data.isFirst = false
                            // lastIndex counts product entries too, so when a group ends with a
                            // product, none of its plain entries gets isLast true.
                            data.isLast = i == serviceList.lastIndex
                            dataList.add(data)
                        }
                    }
                }
            }
            return dataList
        }
        binding.toolBar.visibility = View.VISIBLE
        binding.llBottom.visibility = View.VISIBLE
        binding.ivCheck.setOnClickListener {
            // The toggle drives both the icon and the submit alpha, keeping them in step with the
            // selection that requestSubmit checks.
            binding.ivCheck.isSelected = !binding.ivCheck.isSelected
            binding.ivCheck.setImageResource(if (binding.ivCheck.isSelected) TodoFloorHelper.checked
            else TodoFloorHelper.unchecked)
            binding.tvSubmit.alpha = if (binding.ivCheck.isSelected) 1f else 0.5f
        }
        // Clickable spans would otherwise show a colored highlight when pressed.
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
        binding.tvAgreement.text = RichTextBuilder {
            // The two outer phrases call the checkbox listener through callOnClick, so tapping
            // them toggles it exactly like tapping the icon. The middle phrase opens regulationUrl
            // instead.
            appendClickable(
                text = "已对客户进行",
                textView = binding.tvAgreement,
                color = ColorUtils.getColor(binding.tvAgreement.context, ColorRes.highlight),
                onClickListener = { binding.ivCheck.callOnClick() },
            )
            appendClickable(
                text = "《服务条例》",
                textView = binding.tvAgreement,
                onClickListener = { PageRouter.openUrl(it.context, data.regulationUrl) },
            )
            appendClickable(
                text = "告知，并确认服务信息",
                textView = binding.tvAgreement,
                color = ColorUtils.getColor(binding.tvAgreement.context, ColorRes.highlight),
                onClickListener = { binding.ivCheck.callOnClick() },
            )
        }
        binding.tvSubmit.visibility = View.VISIBLE
        // The alpha is reset on each render, while the checkbox keeps its current selected state.
        binding.tvSubmit.alpha = 0.5f
        binding.tvSubmit.setOnClickListener {
            requestSubmit(data)
        }
        val rv = binding.recyclerView
        // An adapter that is already set is reused, so a repeated render only replaces its list.
        val adapter = rv.adapter as? RegulationAdapterGroup ?: RegulationAdapterGroup().also {
            rv.adapter = it
            rv.layoutManager = LinearLayoutManager(rv.context)
        }
        adapter.setList(buildDataList())
    }

    // An unfinished inspection is handled by a dialog instead of loading the regulation
    private fun hasPendingTask(): Boolean {
        // The current record param is used only when it is a LanbeDex one. Otherwise the current
        // inspection record is checked, and when both are null no dialog is shown.
        val record = EventTracker.currentRecordParam?.takeIf { it.isLanbeDex }
            ?: EventTracker.currentInspectionRecord()
        if (record != null) {
            AppLogger.showInspectionRunningDialog(
                record,
                false
            ) { finishActivity() }
            return true
        }
        return false
    }

    private fun startRecordService(pausedRecord: LanbeDexRecordData) {
        // The paused record is resumed with a regulation that carries only its isRecord flag. This
        // call passes an extra true, which the submit path does not pass.
        AppLogger.startLanbeDex(
            LanbeDexRegulationData(null, pausedRecord.isRecord, null, null),
            pausedRecord,
            true
        ) { finishActivity() }
    }
}
