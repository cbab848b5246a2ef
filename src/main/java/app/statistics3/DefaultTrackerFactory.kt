/*
 * Builds the default tracker and its two upload chains from a StatisticsConfig. Page and click
 * events pass through a UrlReporter wrapped in a StatisticsCacheReporter that uses the config's
 * upload threshold. Exposure data passes through a ProtoReporter wrapped in an ExposureReporter,
 * gated by LoginStateSupplier and using the exposure threshold and empty-user-id flag. One
 * DefaultStatisticsEventMapper instance is shared by the tracker and the exposure reporter. The
 * class is open, so create can be overridden.
 */
package app.statistics3

import app.report2.ProtoReporter
import app.report2.UrlReporter
import app.statistics.ExposureReporter
import app.statistics.StatisticsCacheReporter
import app.statistics4.DefaultStatisticsEventMapper

open class DefaultTrackerFactory : TrackerFactory {
    override fun create(config: StatisticsConfig): StatisticsTracker {
        val urlReporter = UrlReporter(
            logRequest = config.logRequest,
            reportUrlProvider = DeviceIdSupplier
        )
        // Events reach urlReporter through this reporter, which is given the application context
        // and uploadThreshold.
        val simpleReporter = StatisticsCacheReporter(
            reporter = urlReporter,
            context = config.application,
            uploadThreshold = config.uploadThreshold
        )
        val exposureReporter = ProtoReporter(
            logRequest = config.logRequest,
            reportUrlProvider = UserIdSupplier
        )
        val dataFiller = DefaultStatisticsEventMapper(
            clientInfo = config.clientInfo
        )
        // isEnableProvider is LoginStateSupplier, so this reporter's enable check follows
        // StatisticsManager.isDebugEnabled().
        val finalExposure = ExposureReporter(
            context = config.application,
            isEnableProvider = LoginStateSupplier,
            reporter = exposureReporter,
            filler = dataFiller,
            clientInfo = config.clientInfo,
            ignoreEmptyUserId = config.exposureIgnoreEmptyUserId,
            uploadThreshold = config.exposureUploadThreshold
        )

        return DefaultStatisticsTracker(
            filler = dataFiller,
            repository = simpleReporter,
            exposureRepository = finalExposure,
            activityInfo = config.activityInfo,
            enablePageAutoTrack = config.enablePageAutoTrack,
            enableIntentUrl = config.enableIntentUrl,
            exposureForceReportOnPageStopped = config.exposureForceReportOnPageStopped
        )
    }
}
