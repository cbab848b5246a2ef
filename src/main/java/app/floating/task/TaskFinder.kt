/*
 * Locates this app's own tasks so a floated activity can be brought back to the front.
 * reviveFloatingActivity passes the stored class name to findTaskByClass. findTaskByClass walks
 * the tasks from ActivityManager.appTasks and calls its callbacks synchronously for the first task
 * whose single activity is in this package and has that class. The revive callback restarts the
 * activity and sets a local flag before the boolean is returned. getTaskId reads the task id from
 * a field that differs by API level.
 */
package app.floating.task

import android.app.ActivityManager
import android.app.ActivityManager.AppTask
import android.app.ActivityManager.RecentTaskInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import app.util5.ActivityLauncher
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.view.activity.FloatingActivityData
import floatwindow.FloatingWindowManager

/**
 * 查找任务类
 * */
object TaskFinder {
    /** 根据悬浮数据找到当前应用中对应的任务，并重新启动该Activity */
    fun reviveFloatingActivity(data: FloatingActivityData?): Boolean {
        // Null data, or a floating window that is not draggable, means nothing is revived and
        // false is returned.
        if (data == null) return false
        if (!FloatingWindowManager.isDraggable()) return false
        val context = JiujiContextProvider.application
        var resume = false

        // 根据类名匹配任务
        val className = data.className
        if (className != null) {
            // The lambda runs inside findTaskByClass before it returns, so resume is already true
            // when a match was found; with no match it stays false.
            findTaskByClass(context, null, className) {
                ActivityLauncher.startActivity(context, Intent().setClassName(context, className)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                // Puts the task back in the recents list after the activity is relaunched.
                it.setExcludeFromRecents(false)
                resume = true
            }
        }
        return resume
    }

    /**
     * 通过类名（及可选的taskId）找到当前应用的任务，并调用[onFoundAppTask]
     */
    fun findTaskByClass(
        context: Context,
        taskId: Int?,
        className: String,
        onFoundTaskInfo: ((RecentTaskInfo) -> Unit)? = null,
        onFoundAppTask: (AppTask) -> Unit
    ): Boolean {
        // Below API 23 no lookup is done and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activityManager: ActivityManager = ContextCompat.getSystemService(
                context,
                ActivityManager::class.java
            ) ?: return false

            // M以上可以通过getAppTasks获取当前应用的任务
            val appTasks = activityManager.appTasks
            if (appTasks == null) return false

            for (appTask in appTasks) {
                val taskInfoCompat: RecentTaskInfo? = appTask?.taskInfo
                if (taskInfoCompat == null) continue
                // A null taskId matches any task; otherwise the id read through getTaskId must be
                // equal.
                if (taskId == null || taskId == getTaskId(taskInfoCompat)) {
                    // 只处理仅含一个Activity的任务
                    if (taskInfoCompat.numActivities == 1) {
                        val topActivity: ComponentName? = taskInfoCompat.topActivity
                        val packageMatch = context.packageName == topActivity?.packageName
                        // Tasks whose top activity is from another package are skipped, and the
                        // search goes on.
                        if (!packageMatch) continue
                        if (className == topActivity?.className) {
                            onFoundTaskInfo?.invoke(taskInfoCompat)
                            // Only the first matching task is reported; the search stops here with
                            // true.
                            onFoundAppTask(appTask)
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    fun isFloatingExempt(data: FloatingActivityData): Boolean {
        return false
    }

    /**
     * On API 29 and up the taskId field is read; older levels use id.
     */
    fun getTaskId(taskIdCompat: RecentTaskInfo) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            taskIdCompat.taskId else taskIdCompat.id

}
