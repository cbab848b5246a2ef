/*
 * Adds a full-screen inspection-running overlay to an activity's content while AppLogger reports a
 * running inspection, and removes it once nothing is running. As a lifecycle helper, it tries to
 * show the overlay on create and to hide it on resume. Tapping the overlay requests a permission
 * through PermissionRequestDialog. If the permission is granted, the running-inspection dialog
 * opens without parameters; otherwise a rationale is shown.
 */
package com.ch999.soldalin.order.inspection.process.view

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.ch999.soldalin.order.databinding.LanbeDexRunningBinding
import com.ch999.lib.helper.BaseLifecycleHelper
import inspection.AppLogger
import ui.permission.PermissionRequestDialog
import app.util4.PermissionHelper

/**
 * 电子验机显示/隐藏验机中 view
 */
class LanbeDexRunningServiceViewHelper(private val activity: AppCompatActivity)
    : BaseLifecycleHelper(activity) {

    /**
     * Holds the last inflated overlay so that removeRunningView can detach it; the reference is
     * kept after removal.
     */
    private var binding: LanbeDexRunningBinding? = null

    /**
     * 隐藏验机中 view
     */
    fun hideRunningView(){
        // Removes the overlay only when nothing is running, so a live inspection keeps its overlay
        // through onResume.
        if(!AppLogger.isRunning()){
            AppLogger.log("隐藏验机中 view")
            removeRunningView()
        }
    }

    /**
     * 显示验机中 view
     */
    fun showRunningView(){
        if(AppLogger.isRunning()){
            AppLogger.log("显示验机中 view")
            // Detaches any earlier overlay first, so repeated calls do not stack views.
            removeRunningView()
            val b = LanbeDexRunningBinding.inflate(activity.layoutInflater)
            binding = b
            b.runningLayout.setOnClickListener {
                onBubbleClick(it)
            }

            // MATCH_PARENT in both directions makes the overlay cover the whole area added by
            // addContentView.
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            activity.addContentView(b.root, lp)
        }
    }

    /**
     * 移除验机中 view
     */
    fun removeRunningView(){
        // Does nothing when no overlay was inflated or its root already has no parent.
        binding?.let {
            (it.root.parent as? ViewGroup)?.removeView(it.root)
        }
    }

    /**
     * view 点击
     */
    private fun onBubbleClick(view: View){
        requestOverlayPermission()
    }

    /**
     * 请求悬浮窗权限
     */
    fun requestOverlayPermission(){
        val dialog = PermissionRequestDialog(activity)
        dialog.requestByIdPairs(4100) { granted, permissions ->
            if(granted){
                // 用户点击 查看，显示无参数
                AppLogger.log("点击验机中悬浮窗")
                // Null arguments open the running dialog with no record parameters.
                AppLogger.showInspectionRunningDialog(null, null)
            }else{
                PermissionHelper.showPermissionRationale(activity, AppLogger.permissionTip())
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // onCreate only shows and onResume only hides, and each call checks AppLogger.isRunning()
        // again.
        showRunningView()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        hideRunningView()
    }
}
