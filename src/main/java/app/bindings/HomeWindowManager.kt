/*
 * Shows the home-page popups one at a time. A fetched list of priority levels is consumed in
 * order, and each level is shown only if the fetched window data holds content for it. Every shown
 * popup sets currentType, and its buttons or its dismissal call scheduleNext, which closes the
 * tracked dialogs and, after 500 ms on the UI thread, moves on to the next level. Urgent notices
 * form a sub-queue that shows one notice per dismissal. Notices fetched later either interrupt the
 * current notice or wait in pendingUrgent behind a new level-3 entry. A forced password dialog
 * reopens itself after each dismissal until dismissCurrent is called.
 */
package app.bindings

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import app.barcode.MaturityDialog
import app.barcode.UrgentNoticeDialog
import app.dialog5.DialogBuilder
import app.net.callback.NoOpCallback
import app.ui.DialogHelper
import app.util5.DialogUtils
import app.util4.PageRouter
import app.util5.Navigator
import com.soldalin.home.bean.CommentWindowData
import com.soldalin.home.bean.HomeResetPwdWindowData
import com.soldalin.home.bean.HomeUrgentNoticeWindowData
import com.soldalin.home.bean.HomeWindowData
import com.soldalin.home.bean.MaturityWindowData
import com.soldalin.home.bean.UrgentNoticeWindowResult
import com.soldalin.home.bean.WindowLevelSortData
import com.soldalin.home.model.repository.HomeWindowRepository
import dialog.DefaultDialogHelper
import java.util.Timer
import java.util.TimerTask

class HomeWindowManager(val activity: Activity) {

    private val repository = HomeWindowRepository()

    /**
     * The last home-window response. Each tryShow method reads its own section from it, and it is
     * replaced only when a response carries a level list.
     */
    private var windowData: HomeWindowData? = null

    /**
     * The levels still to try, in server order. processQueue removes each entry as it tries it, so
     * a level whose data is empty is dropped, not retried.
     */
    private val levelQueue: MutableList<WindowLevelSortData> = mutableListOf()

    /**
     * The popups that clearDialogs must close. Only Dialog and DialogBuilder entries are actually
     * dismissed, and the password dialog is never added here.
     */
    private val dialogs = mutableListOf<Any>()

    /**
     * The urgent notices still to show in the current run. The head is removed right after it is
     * shown.
     */
    private var urgentQueue: MutableList<HomeUrgentNoticeWindowData> = mutableListOf()

    /**
     * Notices that arrived while another popup type was showing. tryShowUrgent moves them into
     * urgentQueue, in place of the fetched list, when their level-3 entry comes up.
     */
    private val pendingUrgent = mutableListOf<HomeUrgentNoticeWindowData>()

    private var forceBlocking = true // 标识ResetPwd弹窗是否为强制弹窗

    /**
     * null means no popup is tracked. The delayed timer tasks check it, so they do not open a
     * second popup over one that appeared during the 500 ms wait.
     */
    private var currentType: Int? = null // 当前显示的弹窗类型 1评论 2到期 3紧急 4密码

    /**
     * Holds only a forced password dialog, so that dismissCurrent has something to close.
     */
    private var currentDialog: Dialog? = null

    // 获取首页弹窗信息和优先级次序
    fun fetchHomeWindow() {
        repository.getHomeWindow(object : NoOpCallback<HomeWindowData>() {
            override fun onSuccess(result: HomeWindowData) {
                // The queue is cleared before the null check. A response without a level list
                // therefore leaves nothing queued and keeps the previous windowData.
                levelQueue.clear()
                result.windowLevelSort?.let {
                    levelQueue.addAll(it)
                    windowData = result
                    // Passing false skips the 500 ms delay, so the first popup appears as soon as
                    // the response arrives.
                    scheduleNext(false)
                }
            }

            override fun onError(error: Throwable) {
                super.onError(error)
            }
        })
    }

    /*
     * 调度下一个弹窗
     * @param delayed 是否延迟调度
     */
    private fun scheduleNext(delayed: Boolean = true) {
        // Runs before either branch, so currentType is null by the time the queue is processed.
        clearDialogs()

        if (delayed) {
            // TimerTask runs on the timer thread, so the queue is processed 500 ms later through
            // runOnUiThread, unless a notice was shown in the meantime.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    activity.runOnUiThread {
                        if (currentType == null) processQueue()
                    }
                }
            }, 500)
        } else {
            processQueue()
        }
    }

    /*
    * 处理弹窗队列
    * */
    private fun processQueue() {
        val iterator = levelQueue.iterator()
        while (iterator.hasNext()) {
            val levelItem = iterator.next()
            // The entry is removed before it is tried, so a level that cannot show is consumed.
            // For example, queue [2, 1] with empty maturity content shows the comment and leaves
            // the queue empty.
            iterator.remove()

            val shown = tryShowLevel(levelItem.level)
            if (shown) return
        }
    }

    /*
    * 根据等级显示具体的弹窗
    * 1-评论弹窗 2-临期弹窗 3-消息推送 4-系统功能通知
    * */
    private fun tryShowLevel(level: Int): Boolean {
        return when (level) {
            1 -> tryShowComment()
            2 -> tryShowMaturity()
            3 -> tryShowUrgent()
            4 -> tryShowResetPwd()
            else -> false
        }
    }

    /*
    * 显示评论弹窗 CommentWindow
    * */
    private fun tryShowComment(): Boolean {
        // A missing section or an empty message returns false, so processQueue moves on to the
        // next level.
        val comment = windowData?.commentWindow ?: return false
        val hasContent = !comment.message.isNullOrEmpty()
        if (!hasContent) return false
        showComment(comment)
        return true
    }

    /*
     * 显示评论弹窗
     * */
    private fun showComment(data: CommentWindowData) {
        currentType = 1
        val builder = DialogHelper.showHtmlTwoButtonCancelable(
            activity,
            data.title,
            data.message,
            data.cancelBtnText,
            data.confirmBtnText,
            true,
            false,
            { _, _ ->
                if (!data.cancelLink.isNullOrEmpty()) {
                    Navigator.openLink(activity, data.cancelLink)
                }
                // Both buttons follow their optional link first and then schedule the next level.
                scheduleNext()
            },
            { _, _ ->
                // 点击确定的按钮跳转的目标页

                if (!data.confirmLink.isNullOrEmpty()) {
                    Navigator.openLink(activity, data.confirmLink)
                }
                scheduleNext()
            }
        )

        dialogs.add(builder!!)
    }

    /*
     * 显示临期弹窗
     * */
    private fun tryShowMaturity(): Boolean {
        val maturity = windowData?.maturityWindow ?: return false
        if (maturity.content.isNullOrEmpty()) return false
        showMaturity(maturity)
        return true
    }

    /*
     * 显示临期弹窗
     * */
    private fun showMaturity(data: MaturityWindowData) {
        currentType = 2
        val dialog = MaturityDialog(activity, data)
        // Only the renewal callback advances the queue here. It schedules the next level first,
        // then reports to the repository.
        dialog.setRenewalCallback {
            scheduleNext()
            repository.reportMaturity()
        }
        dialog.show()
        dialogs.add(dialog)
    }

    /*
    * 显示系统功能通知弹窗
    * */
    private fun tryShowResetPwd(): Boolean {
        val resetPwd = windowData?.resetPwdWindow ?: return false
        if (resetPwd.content.isNullOrEmpty()) return false
        showResetPwd(resetPwd)
        return true
    }

    /*
     * 显示密码过期弹窗
     * */
    private fun showResetPwd(data: HomeResetPwdWindowData) {
        currentType = 4
        var dialog: Dialog
        if (data.forceChangePwd) { // 强制弹窗
            // In the forced variant the dialog cannot be cancelled. forceBlocking stays true until
            // dismissCurrent clears it, so each dismissal reopens the same dialog.
            forceBlocking = true
            dialog = DefaultDialogHelper.showMessage(
                activity,
                data.title,
                data.content,
                data.okText,
                { PageRouter.openUrl(activity, data.link) }
            )
            dialog.setCancelable(false)
            dialog.setOnDismissListener { onResetPwdDismiss(data, it) }

            if (forceBlocking) {
                currentDialog = dialog
            }
        } else { // 非强制弹窗
            forceBlocking = false
            dialog = DefaultDialogHelper.showDialogWithLayout(
                activity,
                data.title,
                data.content,
                data.cancelText,
                null,
                data.okText,
                { PageRouter.openUrl(activity, data.link) }
            );
            dialog.setCancelable(false)
            dialog.setOnDismissListener { onDialogDismissed(it) }
        }
        // This dialog is not added to dialogs, so clearDialogs neither dismisses it nor removes
        // its listener.
        DialogUtils.safeShow(dialog)
    }

    private fun onResetPwdDismiss(data: HomeResetPwdWindowData, it: DialogInterface) {
        // forceBlocking is false only after dismissCurrent or for the non-forced variant.
        // Otherwise ResetPwdTask shows the dialog again 500 ms later on the UI thread.
        if (!forceBlocking) {
            scheduleNext()
        } else {
            Timer().schedule(ResetPwdTask(data), 500)
        }
    }

    private fun onDialogDismissed(it: DialogInterface) {
        scheduleNext()
    }

    /*
    * 显示消息紧急推送弹窗
    * */
    private fun tryShowUrgent(): Boolean {
        // 优先显示pending的urgent内容
        if (pendingUrgent.isNotEmpty()) {
            // Pending notices replace the fetched list for this run. The fetched
            // urgentNoticeWindowList is used only when nothing is pending.
            urgentQueue.clear()
            urgentQueue.addAll(pendingUrgent)
            pendingUrgent.clear()
            showNextUrgent()
            return true
        }
        // 显示接口获取的urgent内容
        val list = windowData?.urgentNoticeWindowList ?: return false
        if (list.isEmpty()) return false
        urgentQueue.clear()
        urgentQueue.addAll(list)
        showNextUrgent()
        return true
    }

    /*
     * 显示紧急消息弹窗，点击关闭后，根据队列是否为空判断，是继续显示真正的下一个还是跳转至调度弹窗级别。
     * */
    private fun onUrgentDismiss(it: DialogInterface) {
        // Closes everything before the next notice, so currentType is null when UrgentNoticeTask
        // checks it.
        clearDialogs()
        if (urgentQueue.isEmpty()) {
            scheduleNext()
        } else {
            // 继续显示真正的下一个
            Timer().schedule(UrgentNoticeTask(), 500)
        }
    }

    /*
    * 显示下一个紧急消息弹窗
    * */
    private fun showNextUrgent() {
        // An empty queue shows nothing and leaves currentType unchanged.
        val notice = urgentQueue.getOrNull(0)
        if (notice != null) {
            showUrgent(notice)
            // The head is removed after it is shown, so urgentQueue holds only notices not yet
            // displayed.
            urgentQueue.removeAt(0)
        }
    }

    /*
    * 显示紧急消息弹窗
    * */
    private fun showUrgent(data: HomeUrgentNoticeWindowData) {
        currentType = 3
        val dialog = UrgentNoticeDialog(activity, data)
        dialog.show()
        // Dismissing the notice either shows the next queued notice after a delay or advances the
        // level queue.
        dialog.dialog.setOnDismissListener { onUrgentDismiss(it) }
        dialogs.add(dialog)
    }

    /*
    * 清空上一个弹窗相关内容，进入下一个弹窗前调用。
    * */
    private fun clearDialogs() {
        if (dialogs.isEmpty()) {
            currentType = null
            return
        }
        dialogs.forEach {
                if (it is Dialog) {
                    // The dismiss listener is removed before dismissing, so closing a popup here
                    // does not run scheduleNext or onUrgentDismiss again.
                    it.setOnDismissListener(null)
                    DialogUtils.safeDismiss(it)
                } else if (it is DialogBuilder) {
                    if (it.isShowing) {
                        it.dialog?.setOnDismissListener(null)
                        it.dismiss()
                    }
                }
        }
        dialogs.clear()
        currentType = null
    }

    /*
     * 取消当前显示的强制弹窗
     * */
    fun dismissCurrent() {
        if (currentDialog != null) {
            // Cleared before dismissing, so onResetPwdDismiss schedules the next level instead of
            // reopening the dialog.
            forceBlocking = false
            currentDialog?.let { DialogUtils.safeDismiss(it) }
            currentDialog = null
        }
    }

    /*
    * 紧急消息调度，根据当前弹窗类型决定是否立即显示以及其他处理。
    * */
    fun fetchUrgentNotice() {
        repository.getUrgentNoticeWindow(object : NoOpCallback<UrgentNoticeWindowResult>() {
            override fun onSuccess(result: UrgentNoticeWindowResult) {
                val uncheck = result.urgentNoticeWindowList ?: return
                if (uncheck.isEmpty()) return

                // Nothing is showing: put the new notices first and show the first notice now.
                if (currentType == null) {
                    urgentQueue.addAll(0, uncheck)
                } else if(currentType == 3) {
                    // The shown urgent notice is closed without running its dismiss listener, and
                    // the new notices go ahead of the rest. For example, queue [B] plus new [N1,
                    // N2] becomes [N1, N2, B]; N1 is then shown, leaving [N2, B].
                    clearDialogs()
                    urgentQueue.addAll(0, uncheck)
                } else {
                    // Another popup type is showing, so the notices wait. The appended level-3
                    // entry lets processQueue reach them after the levels already queued.
                    pendingUrgent.addAll(uncheck)
                    levelQueue.add(WindowLevelSortData(3))
                    return
                }

                showNextUrgent()
            }
        })
    }

    fun reload() {
        fetchHomeWindow()
    }

    /**
     * Moves from the timer thread to the UI thread to reopen the forced password dialog.
     */
    private inner class ResetPwdTask(private val data: HomeResetPwdWindowData) : TimerTask() {
        override fun run() {
            activity.runOnUiThread { showResetPwd(data) }
        }
    }

    private inner class UrgentNoticeTask: TimerTask() {
        override fun run() {
            // Skipped if another popup took over during the delay.
            activity.runOnUiThread { if (currentType == null) showNextUrgent() }
        }
    }

    companion object
}
