/*
 * Contract for helpers that run tasks on one foreground service class.
 */
package app.foregroundservice

import com.ch999.sales.ai.common.service.CommonForegroundService

interface ForegroundServiceHelperApi {
    val serviceClass: Class<out CommonForegroundService>

    fun addTask(task: ServiceTask)

    fun stopService()
}
