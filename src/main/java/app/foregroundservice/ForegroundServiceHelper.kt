/*
 * Runs tasks on a foreground service and binds it when needed. With a binder present, addTask
 * forwards the task at once. Without one, it queues the task and binds, and onServiceConnected
 * then hands the queue over in insertion order. Disconnection clears the binder, so the next task
 * binds again.
 */
package app.foregroundservice

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.sales.assistant.AiSalesAssistantManager
import com.ch999.lib.common.provider.JiujiContextProvider

abstract class ForegroundServiceHelper : ForegroundServiceHelperApi {
    private val serviceName: String
        get() = serviceClass.simpleName

    private var binder: ServiceBinder? = null

    /**
     * Tasks added while no binder exists; emptied in order on connect.
     */
    private val pendingTasks: MutableList<ServiceTask> = mutableListOf()

    override fun addTask(task: ServiceTask) {
        val h = binder
        if (h != null) {
            AiSalesAssistantManager.onEvent("${serviceName} helper 不为 null 添加任务")
            h.enqueueTask(task)
        } else {
            AiSalesAssistantManager.onEvent("${serviceName} helper 为 null 启动服务")
            pendingTasks.add(task)
            val context = JiujiContextProvider.getContext()
            context.run {
                // BIND_AUTO_CREATE creates the service if needed; each addTask made before the
                // connection arrives calls bindService again.
                bindService(Intent(this, serviceClass), connection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    override fun stopService() {
        binder?.stopForeground()
    }

    private inner class ServiceConnectionImpl : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // 获取 ForegroundServiceBinder 对象
            AiSalesAssistantManager.onEvent("${serviceName} onServiceConnected")
            // If the IBinder is not a ServiceBinder, binder stays null and the loop below drops
            // every queued task.
            binder = service as? ServiceBinder
            while (pendingTasks.isNotEmpty()) {
                val task = pendingTasks.removeFirstOrNull() ?: continue
                val h = binder ?: continue
                h.enqueueTask(task)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
        }
    }

    private val connection = ServiceConnectionImpl()
}
