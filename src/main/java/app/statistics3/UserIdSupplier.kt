/*
 * Supplies StatisticsManager.getChannelName() as a function, or "" when null, for ProtoReporter.
 */
package app.statistics3

import app.statistics2.StatisticsManager

object UserIdSupplier : Function0<String> {
    override fun invoke(): String {
        return StatisticsManager.getChannelName() ?: ""
    }
}
