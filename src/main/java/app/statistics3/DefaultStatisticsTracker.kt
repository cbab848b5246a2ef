/*
 * Turns activity and fragment resumes and click calls into StatisticsEventData records, runs each
 * through the event mapper and hands the result to the reporter, while activity stops go to the
 * exposure listener. A page path is resolved from PageTrackable, then the PathTracker, then the
 * router's original URL, then the class name if auto tracking is on. After each page event is
 * reported, the PathTracker's currentPath is set to that page, and click events use it as their
 * page. Clicks therefore carry the last resumed page, or an empty string if no page has been
 * recorded.
 */
package app.statistics3

import android.app.Activity
import androidx.fragment.app.Fragment
import app.pagepath.PathTracker
import app.statistics.ExposureStopListener
import app.statistics.StatisticsReporter
import app.statistics2.StatisticsManager
import app.statistics4.StatisticsEventMapper
import com.ch999.lib.statistics.model.data.StatisticsData
import com.ch999.lib.statistics.model.data.StatisticsEventData
import com.google.gson.Gson
import java.util.LinkedHashMap

class DefaultStatisticsTracker(
    private val filler: StatisticsEventMapper,
    private val repository: StatisticsReporter,
    private val exposureRepository: ExposureStopListener,
    private val activityInfo: PathTracker?,
    private val enablePageAutoTrack: Boolean,
    private val enableIntentUrl: Boolean,
    private val exposureForceReportOnPageStopped: Boolean,
) : StatisticsTracker {
    private val pageStartTimes: MutableMap<String, Long> = LinkedHashMap()

    override fun onActivityResumed(
        activity: Activity,
        params: Map<String, String>?,
        eventType: String?,
        eventId: String?,
        eventName: String?,
        extra: Any?,
        isForce: Boolean,
    ) {
        StatisticsManager.log("onResumed $activity")
        //支持自定义结构
        var extra = extra
        var isForce = isForce
        // A PageTrackable activity replaces the caller's isForce and extra, even when its
        // getExtra() returns null.
        if (activity is PageTrackable) {
            isForce = activity.isForceReport()
            extra = activity.getExtra()
        }
        val pagePath = resolvePagePath(activity)

        // With no path, nothing is reported and currentPath keeps the previous page.
        if (pagePath.isEmpty()) {
            StatisticsManager.log("未获取到 $activity 的路径，未保存")
            return
        }

        // latestPath is read before currentPath is updated below, so it is the PathTracker's view
        // of the earlier page.
        val previousPage = activityInfo?.latestPath ?: ""
        // Page events are built with type "1" and clicks with "2"; the previous-page slot is
        // filled only here and in onFragmentResumed.
        val data = StatisticsEventData(
            "1",
            StatisticsData.currentTime(),
            pagePath,
            previousPage,
            eventType ?: "",
            eventId ?: "",
            eventName ?: "",
            formatExtra(extra)
        )

        reportEvent(data, isForce)
        // Set only after a non-empty path is reported, so later clicks are attributed to this
        // page.
        activityInfo?.currentPath = pagePath
    }

    override fun onActivityStopped(activity: Activity) {
        val pagePath = resolvePagePath(activity)
        // Whether this stop forces an exposure upload comes from the
        // exposureForceReportOnPageStopped setting.
        flushPageExposure(pagePath, exposureForceReportOnPageStopped)

        StatisticsManager.log(
            "activity 停止 ${activity.javaClass.simpleName}, pagePath=$pagePath, currentPagePath=${activityInfo?.currentPath}"
        )
    }

    fun flushPageExposure(pagePath: String?, force: Boolean) {
        // A null path is passed on as an empty string.
        exposureRepository.stopPage(pagePath.orEmpty(), force)
    }

    /**
     * Resolves the statistics path of an activity, fragment or [PageTrackable] page.
     * Falls back to the router's original URL and to the class name when enabled.
     */
    fun resolvePagePath(page: Any): String {
        // Example: an activity whose tracker path is "home" but whose intent holds the original
        // URL "/detail?id=3" resolves to "/detail?id=3", because the router check below runs after
        // this lookup.
        var pagePath = when (page) {
            is PageTrackable -> page.getPagePath()
            is Activity -> activityInfo?.getActivityPath(page, null)
            is Fragment -> activityInfo?.getFragmentPath(page, null)
            else -> null
        }
        // This also overrides a PageTrackable activity's own path, since the check only needs an
        // Activity.
        if (enableIntentUrl && page is Activity) {
            val originalUrl = page.intent
                .getStringExtra("com.github.mzule.activityrouter.router.KeyOriginalUrl")
            if (!originalUrl.isNullOrEmpty()) {
                pagePath = originalUrl
            }
        }
        // Example: a page with no path resolves to "app.ui.MainActivity" when auto tracking is on,
        // and to "" otherwise.
        if (pagePath.isNullOrEmpty() && enablePageAutoTrack) {
            pagePath = page.javaClass.name
        }
        return pagePath ?: ""
    }

    override fun onFragmentResumed(
        fragment: Fragment,
        params: Map<String, String>?,
        eventType: String?,
        eventId: String?,
        eventName: String?,
        extra: Any?,
        isForce: Boolean,
    ) {
        StatisticsManager.log("onResumed $fragment")
        //支持自定义结构
        var pagePath: String? = ""
        var extra = extra
        var isForce = isForce
        // Unlike resolvePagePath, a non-PageTrackable fragment is looked up with the caller's
        // params rather than null.
        if (fragment is PageTrackable) {
            isForce = fragment.isForceReport()
            extra = (fragment as PageTrackable).getExtra()
            pagePath = fragment.getPagePath()
        } else {
            pagePath = activityInfo?.getFragmentPath(fragment, params)
        }

        if (enableIntentUrl) {
            val key = "com.github.mzule.activityrouter.router.KeyOriginalUrl"
            // The router URL is read from the fragment's arguments and replaces the path only when
            // it is non-empty.
            fragment.arguments?.getString(key)
                ?.takeIf { it.isNotEmpty() }
                ?.let { pagePath = it }
        }

        if (pagePath.isNullOrEmpty() && enablePageAutoTrack) {
            pagePath = fragment.javaClass.name
        }

        if (pagePath.isNullOrEmpty()) {
            StatisticsManager.log("未获取到 $fragment 的路径，未保存")
            return
        }

        val previousPage = activityInfo?.latestPath ?: ""
        val data = StatisticsEventData(
            "1",
            StatisticsData.currentTime(),
            pagePath.toString(),
            previousPage,
            eventType ?: "",
            eventId ?: "",
            eventName ?: "",
            formatExtra(extra)
        )

        reportEvent(data, isForce)
        activityInfo?.currentPath = pagePath.toString()
    }

    override fun onClickEvent(
        eventType: String?,
        eventId: String?,
        eventName: String?,
        extra: Any?,
        isForce: Boolean,
    ) {
        StatisticsManager.log("onClick eventType = $eventType, eventId = $eventId, eventName = $eventName, forceReport = $isForce")
        val time = StatisticsData.currentTime()
        // A click records no previous page, only the page currently stored in the PathTracker.
        val currentPage = activityInfo?.currentPath ?: ""
        val data = StatisticsEventData(
            "2",
            time,
            currentPage,
            "",
            eventType ?: "",
            eventId ?: "",
            eventName ?: "",
            formatExtra(extra)
        )
        reportEvent(data, isForce)
    }

    override fun reportEvent(data: StatisticsEventData, isForce: Boolean) {
        // The mapper fills in the record before upload; with the default factory it is the same
        // mapper the exposure reporter uses.
        val fillData = filler.map(data)
        StatisticsManager.log("填充数据结果 $fillData")
        repository.report(fillData, isForce)
    }

    /** Serializes the extra data to JSON; empty maps and failures give an empty string. */
    fun formatExtra(extra: Any?): String {
        if (extra == null) {
            return ""
        }
        return try {
            // Example: emptyMap() gives "", mapOf("a" to 1) gives {"a":1}, and an empty list still
            // gives "[]" because only maps are checked.
            if (extra is Map<*, *> && extra.isEmpty()) {
                ""
            } else {
                // Any exception thrown during serialization is caught below and yields "".
                Gson().toJson(extra)
            }
        } catch (e: Exception) {
            ""
        }
    }

}
