/*
 * Runs a location-based temporary clock-in flow for an activity. start fills the shared params map
 * and then takes one of two paths. It either locates and clocks in directly, or it first asks the
 * server for the clock type. A leave result opens a reason screen, and otherwise the same location
 * is used to clock in, with a result screen shown on success. autoFinish decides whether the
 * activity closes after either screen is launched. One lazily created loading dialog covers the
 * network work and is dismissed on completion or error.
 */
package com.soldalin.home.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ch999.lib.helper.BaseLifecycleHelper
import com.ch999.lib.map.core.data.LocationBean
import com.soldalin.home.temporary.model.repository.TemporaryRepository
import com.soldalin.home.temporary.view.TemporaryReasonActivity
import com.soldalin.home.temporary.view.TemporaryResultActivity
import app.ui4.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui2.LocationHelper
import app.res3.ToastHelper
import app.util5.DialogUtils

class TemporaryHelper(context: AppCompatActivity) : BaseLifecycleHelper(context) {

    val activity: AppCompatActivity = context

    /**
     * Kept across start calls: non-null params replace the whole map, null params keep the old
     * entries, and the coordinates are overwritten on each clock-in.
     */
    private var params = mutableMapOf<String, Any>()
    private val repository = TemporaryRepository()

    private val loadingDialog by lazy {
        LoadingDialog(activity)
    }
    private val locationRequester by lazy {
        LocationHelper(activity)
    }
    private var autoFinish = true


    /**
     * 开始执行检查
     *
     * @param params 临时打卡参数，可为null
     * @param link 临时打卡链接，可为null。使用链接进来时传入
     * @param locate 是否直接定位并打卡
     * @param autoFinish 执行打卡后是否需要关闭页面
     */
    fun start(params: Map<String, Any>? = null, link: String? = null, locate: Boolean = false, autoFinish: Boolean = true) {
        this.autoFinish = autoFinish
        params?.let {
            this.params.clear()
            this.params.putAll(it)
        }
        link?.let {
            // An empty link is ignored, so any key from earlier params stays.
            if (it.isNotEmpty()) {
                this.params["key"] = it
            }
        }

        if (locate) {
            locateAndClock()
        } else {
            requestLocation()
        }
    }


    private fun clockWithLocation(location: LocationBean) {
        // Written into the shared map so the clock request carries the latest coordinates
        // alongside the caller's params.
        params["longitude"] = location.latLng.lng
        params["latitude"] = location.latLng.lat
        // Uses the default stay=false, so the dialog is dismissed after the request on both
        // success and failure.
        loadWithLoading {
            repository.temporaryClock(params).also {
                if (it.isSuccess) {
                    val temporaryData = it.getOrThrow()
                    TemporaryResultActivity.start(activity, temporaryData)

                    if (autoFinish) {
                        activity.finish()
                    }
                }
                it.exceptionOrNull()?.let { e ->
                    showToast(e.message)
                }
            }
        }
    }

    private fun dismissLoading() {
        DialogUtils.dismiss(loadingDialog)
    }

    /**
     * Shows the dialog, then runs block in the activity's lifecycle scope, then dismisses the
     * dialog unless stay is true, in which case the block must dismiss it itself.
     */
    private fun loadWithLoading(stay: Boolean = false, block: suspend CoroutineScope.() -> Unit) {
        activity.lifecycleScope.launch {
            showLoading()
            block()
            if (!stay) {
                dismissLoading()
            }
        }
    }


    private fun requestLocation() {
        // Shown before the location request so the wait for a fix is covered too.
        showLoading()
        locationRequester.setLocationCallback {
            it?.let { location ->

                val link = if (params["key"] == null) "" else params["key"].toString()

                // stay=true because the normal branch hands off to clockWithLocation, which opens
                // and closes its own loading scope, while the leave and error branches dismiss
                // explicitly.
                loadWithLoading(true) {

                    // clockType is 2 when a key is present and 1 otherwise; for example,
                    // start(link = "abc") sends 2.
                    mapOf(
                        "longitude" to location.latLng.lng,
                        "latitude" to location.latLng.lat,
                        "clockType" to if (link.isNotEmpty()) 2 else 1
                    ).let { param ->
                        repository.getTemporaryType(param).also {
                            if (it.isSuccess) {
                                val temporaryType = it.getOrThrow()
                                if (temporaryType.isLeave()) {
                                    dismissLoading()
                                    // 请假
                                    TemporaryReasonActivity.start(activity, link)

                                    if (autoFinish) {
                                        activity.finish()
                                    }
                                } else {
                                    // 正常打卡
                                    clockWithLocation(location)
                                }
                            }
                            it.exceptionOrNull()?.let { throwable ->
                                showToast(throwable.message)
                                dismissLoading()
                            }
                        }
                    }
                }
            } ?: run {
                showToast("位置信息获取失败")
                dismissLoading()
            }
        }
    }

    /**
     * No dialog is shown while waiting for the fix; it first appears when clockWithLocation starts
     * the request.
     */
    private fun locateAndClock() {
        locationRequester.setLocationCallback {
            it?.let { location ->
                clockWithLocation(location)
            } ?: run {
                showToast("位置信息获取失败")
                dismissLoading()
            }
        }
    }

    private fun showLoading() {
        // Guard keeps overlapping calls, such as requestLocation followed by loadWithLoading, from
        // showing the dialog twice.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    private fun showToast(msg: String?) {
        // Null or empty messages are dropped, so a failure without a message shows no toast.
        msg?.let {
            if (it.isNotEmpty()) {
                ToastHelper.show(it)
            }
        }
    }


    companion object {
        /**
         * A null URL gives false; otherwise the result is true only when the URL contains the path
         * fragment.
         */
        fun isTemporaryUrl(url: String?): Boolean {
            return url?.contains("attendance/temporary") ?: false
        }
    }

}
