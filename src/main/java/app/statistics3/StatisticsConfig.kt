/*
 * Holds every statistics setting as read-only values that the tracker factory reads. Builder takes
 * the application, both report URLs and the client info as required arguments, and keeps every
 * other setting in a nullable or false-initialised field. build() then fills in defaults: an
 * AssetPathProvider reading "page_path.json", a DefaultPathTracker over it, a
 * DefaultTrackerFactory, an upload threshold of 10, an exposure threshold of 50, and false for
 * each unset flag. Only debug, logger, exception handler and upload threshold have setters. Every
 * other optional setting therefore always takes its default from build().
 */
package app.statistics3

import android.app.Application
import app.pagepath.AssetPathProvider
import app.pagepath.DefaultPathTracker
import app.pagepath.PathProvider
import app.pagepath.PathTracker
import com.ch999.lib.statistics.model.data.IStatisticsClientInfo

class StatisticsConfig(
    val application: Application,
    val reportUrl: String,
    val exposureReportUrl: String,
    val enableIntentUrl: Boolean,
    val enablePageAutoTrack: Boolean,
    val clientInfo: IStatisticsClientInfo,
    val activityInfo: PathTracker,
    val factory: TrackerFactory,
    val uploadThreshold: Int,
    val isExposureEnable: Boolean,
    val exposureUploadThreshold: Int,
    val exposureForceReportOnPageStopped: Boolean,
    val exposureIgnoreEmptyUserId: Boolean,
    val debug: Boolean,
    val logger: ((String) -> Unit)?,
    val logRequest: Boolean,
    val exceptionHandler: ((Throwable) -> Unit)?
) {


    /**
     * The four constructor values are required; everything else is optional and defaulted in
     * build().
     */
    class Builder(
        val application: Application,
        val reportUrl: String,
        val exposureReportUrl: String,
        val clientInfo: IStatisticsClientInfo
    ) {
        private var pageStorage: PathProvider? = null
        private var activityInfo: PathTracker? = null
        private var factory: TrackerFactory? = null
        private var uploadThreshold: Int? = null
        private var exposureEnabled: Boolean? = null
        private var exposureUploadThreshold: Int? = null
        private var exposureForceReportOnPageStopped: Boolean? = null
        private var exposureIgnoreEmptyUserId: Boolean? = null
        /**
         * Unlike the nullable fields, these two flags start as plain false and are copied through
         * unchanged.
         */
        private var enableIntentUrl: Boolean = false
        private var enablePageAutoTrack: Boolean = false
        private var debug: Boolean? = null
        private var logger: ((String) -> Unit)? = null
        private var logRequest: Boolean? = null
        private var exceptionHandler: ((Throwable) -> Unit)? = null


        fun build(): StatisticsConfig {
            // The asset provider is created even when a PathTracker was supplied, but only the
            // default tracker uses it.
            val realPathProvider = pageStorage ?: AssetPathProvider(application, "page_path.json")
            val realTracker = activityInfo ?: DefaultPathTracker(realPathProvider)
            val realFactory = factory ?: DefaultTrackerFactory()

            return StatisticsConfig(
                application = application,
                reportUrl = reportUrl,
                exposureReportUrl = exposureReportUrl,
                enableIntentUrl = enableIntentUrl,
                enablePageAutoTrack = enablePageAutoTrack,
                clientInfo = clientInfo,
                activityInfo = realTracker,
                factory = realFactory,
                uploadThreshold = uploadThreshold ?: 10,
                isExposureEnable = exposureEnabled ?: false,
                exposureUploadThreshold = exposureUploadThreshold ?: 50,
                exposureForceReportOnPageStopped = exposureForceReportOnPageStopped ?: false,
                exposureIgnoreEmptyUserId = exposureIgnoreEmptyUserId ?: false,
                debug = debug ?: false,
                logger = logger,
                logRequest = logRequest ?: false,
                exceptionHandler = exceptionHandler
            )
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setLogger(logger: ((String) -> Unit)?): Builder {
            this.logger = logger
            return this
        }

        fun setExceptionHandler(handler: ((Throwable) -> Unit)?): Builder {
            this.exceptionHandler = handler
            return this
        }

        /**
         * Passing null restores the default of 10 at build time.
         */
        fun setUploadThreshold(threshold: Int?): Builder {
            this.uploadThreshold = threshold
            return this
        }
    }
}
