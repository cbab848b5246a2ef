/*
 * Supplies StatisticsManager.getProjectId() as a no-argument function, using "" when it is null.
 */
package app.statistics3

import app.statistics2.StatisticsManager

object DeviceIdSupplier : Function0<String> {
    override fun invoke(): String {
        return StatisticsManager.getProjectId() ?: ""
    }
}
