/*
 * Wraps a CommonForegroundService in a Binder so bound clients can drop its foreground state or
 * run tasks inside it.
 */
package app.foregroundservice

import android.app.Service
import android.os.Binder
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.ch999.sales.ai.common.service.CommonForegroundService
import kotlinx.coroutines.launch

// 定义 ForegroundServiceBinder 类，继承自 Binder ，用于与服务通信
class ForegroundServiceBinder(private val service: CommonForegroundService) : Binder() ,
    ServiceBinder {
    override fun stopForeground() {
        // Older releases need the deprecated boolean form; true likewise removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE) // 停止前台服务
        } else {
            @Suppress("DEPRECATION")
            service.stopForeground(true) // 停止前台服务
        }
    }

    override fun enqueueTask(task: ServiceTask?) {
        task ?: return
        // Tasks run on the service's lifecycleScope, so they are cancelled once the service is
        // destroyed.
        service.lifecycleScope.launch { task.execute(service) }
    }
}
