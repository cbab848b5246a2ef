/*
 * Manages one app-wide draggable floating view that shows the state of an order-record process and
 * opens its link. The base delegate calls createHelper and createView to build the window, then
 * configureHelper to size it and place it in the bottom-right corner. checkPermissionAndShow
 * dismisses the current window, binds the process to the view, then asks the helper to check
 * overlay permission. The permissionDialogShown flag is shared by all helpers this object creates.
 * onEnterBackground and onEnterForeground form a pair: the first hides a shown window through the
 * helper, and the second restores it.
 */
package app.floatwindow

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.databinding3.FloatWindowBinding
import app.floating.view.DraggableHelper
import app.floating.view.TaggedFloatingDelegate
import app.jsbridge.WebContainer
import app.orderrecord.EventTracker
import app.orderrecord.WebOrderRecordParam
import app.android.util.DensityUtils
import app.util4.PageRouter
import app.lanbedex.LanbeDexNavigatorImpl
import com.ch999.lib.common.provider.JiujiContextProvider
import floatres.FloatResources
import floatwindow.DimenResources

/**
 * 全局悬浮窗管理器。
 */
object FloatWindow : TaggedFloatingDelegate<View>(FloatWindow::class.java.name) {
    /**
     * Passed to the helper as layoutParamsConfig, so the helper's window params go through the
     * delegate's onCreateLayoutParams.
     */
    private object ApplyParamsAction : Function1<WindowManager.LayoutParams, Unit> {
        override fun invoke(params: WindowManager.LayoutParams) {
            FloatWindow.applyParams(params)
        }
    }
    /**
     * Set on the first denial and never reset here, so later denials in the same process only log
     * and skip the prompt.
     */
    private var permissionDialogShown = false

    override fun createHelper(): DraggableHelper {
        return object : DraggableHelper(
            context,
            getOrCreateView(),
            floatingTag,
            layoutParamsConfig = ApplyParamsAction
        ) {
            override fun onPermissionDenied() {
                if (permissionDialogShown) {
                    EventTracker.log("悬浮窗权限被拒绝，但已经显示过，不再显示")
                    return
                }
                permissionDialogShown = true
                EventTracker.log("悬浮窗权限被拒绝，显示权限申请弹窗")
                super.onPermissionDenied()
            }
        }
    }

    override fun createView(): View {
        return FloatWindowBinding.inflate(LayoutInflater.from(context)).root
    }

    override fun configureHelper(helper: DraggableHelper) {
        super.configureHelper(helper)

        helper.viewWidth = DensityUtils.dpToPx(54) + DensityUtils.dpToPx(20)
        // The 20 dp is added to both the width and the top inset.
        helper.topInset = DensityUtils.dpToPx(67) + DensityUtils.dpToPx(20)

        // 默认位置：右下角
        helper.defaultX = helper.maxX
        val context = helper.floatingView.context
        val bottomMargin = context.resources.getDimensionPixelSize(DimenResources.floatWindowBottomMargin)
        // Example: with maxY 1800 and a bottom margin of 200 px, the window starts at y = 1600,
        // above the bottom edge by the margin.
        helper.defaultY = helper.maxY - bottomMargin
    }

    private fun applyParams(params: WindowManager.LayoutParams) {
        onCreateLayoutParams(params)
    }

    fun checkPermissionAndShow(process: WebOrderRecordParam?) {
        EventTracker.log("悬浮窗检查权限显示 orderId=${process?.orderId}")
        dismiss()
        bindView(process)
        helper?.doCheckPermission()
    }

    fun hideWindow() {
        EventTracker.log("悬浮窗隐藏")
        setVisible(false)
    }

    fun onEnterBackground() {
        if (helper?.isShown == true) {
            EventTracker.log("APP进入后台，临时隐藏悬浮窗")
            // Hidden through the helper, which setVisible(false) would release, so that
            // onEnterForeground finds it hidden by the user and shows it again.
            helper?.setShowing(false)
        } else {
            EventTracker.log("APP进入后台，无悬浮窗")
        }
    }

    fun onEnterForeground() {
        if (helper?.isHiddenByUser == true) {
            EventTracker.log("APP进入前台，显示悬浮窗")
            setVisible(true)
        } else {
            EventTracker.log("APP进入前台，无悬浮窗")
        }
    }

    fun bindView(process: WebOrderRecordParam?) {
        // Binding needs both a process and an existing helper view; without either, the view keeps
        // whatever it last showed.
        if (process == null) return
        val view = helper?.floatingView ?: return
        // When isFinished is true, the view shows the loading frame, and status taps are turned
        // off.
        val isUploading = process.isFinished
        val status = process.recorder?.status
        EventTracker.log("悬浮窗更新 orderId=${process.orderId}, isUploading=$isUploading, status=$status")
        val b = FloatWindowBinding.bind(view)

        b.layoutLink.setOnClickListener { onClickLinkButton(process, it) }

        if (isUploading) {
            b.ivStatus.visibility = View.GONE
            b.flLoading.visibility = View.VISIBLE

            // Clears the listener an earlier bind may have set, so a tap during loading does
            // nothing.
            b.flStatus.setOnClickListener(null)
        } else {
            b.ivStatus.visibility = View.VISIBLE
            b.flLoading.visibility = View.GONE

            b.ivStatus.setImageResource(
                when (status) {
                    2 -> FloatResources.iconPending
                    else -> FloatResources.iconNormal
                }
            )

            b.flStatus.setOnClickListener { onClickStatusButton(process, status, it) }
        }
    }

    private fun onClickStatusButton(process: WebOrderRecordParam, status: Int?, view: View) {
        // LanbeDex processes open their link whatever the status. For others, status 2 resumes and
        // 3 finishes, both without force, and other statuses ignore the tap.
        if (process.isLanbeDex) {
            openLink(view, process)
        } else when (status) {
            2 -> EventTracker.resumeOrder(process, force = false)
            3 -> EventTracker.finishOrder(process, force = false)
        }
    }

    private fun onClickLinkButton(process: WebOrderRecordParam, view: View) {
        openLink(view, process)
    }


    fun openLink(view: View, process: WebOrderRecordParam) {
        // With no link, nothing opens.
        val link = process.orderLink ?: return
        if(process.isLanbeDex){
            LanbeDexNavigatorImpl.openFromUri(link)
            return
        }
        // If the foreground activity is a web container, the link loads there in place, not in a
        // new page.
        val container = JiujiContextProvider.currentActivity as? WebContainer
        if (container != null) {
            container.loadUrl(link)
        } else {
            // Not inside a web container: open through the view's context
            PageRouter.openUrl(view.context, link)
        }
    }
}
