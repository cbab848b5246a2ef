/*
 * Supplies the service class for ForegroundServiceHelper through its constructor.
 */
package app.foregroundservice

import com.ch999.sales.ai.common.service.CommonForegroundService

class ClassBoundServiceHelper(
    override val serviceClass: Class<out CommonForegroundService>
) : ForegroundServiceHelper()
