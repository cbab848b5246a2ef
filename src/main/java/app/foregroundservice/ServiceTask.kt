/*
 * Suspend unit of work executed against a running foreground service.
 */
package app.foregroundservice

import com.ch999.sales.ai.common.service.CommonForegroundService

fun interface ServiceTask {
    suspend fun execute(service: CommonForegroundService)
}
