/*
 * Returns StatisticsManager.isDebugEnabled(); the default factory uses it as ExposureReporter's
 * isEnableProvider.
 */
package app.statistics3

import app.statistics2.StatisticsManager

object LoginStateSupplier : Function0<Boolean> {
    override fun invoke(): Boolean {
        return StatisticsManager.isDebugEnabled()
    }
}
