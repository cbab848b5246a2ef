/*
 * Reports page views. trackActivity and trackFragment pick a page name, either the one given or
 * one resolved from the class's canonical name. They also read an optional parameter from the
 * Intent or the arguments, then pass both to trackPage. trackPage keeps one reporter per page name
 * and calls its onResume. The config passed to setConfig supplies manager and clientInfo, which
 * stay null until it is set.
 */
package statistics.albedor

import android.app.Activity
import androidx.fragment.app.Fragment
import app.albedor.AlbeDorPathRegistry
import core.PageTrackManager
import app.ralrirel.AlbeDorReporter
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorClientInfo
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorConfig

object PageTracker {
    private var config: IAlbeDorConfig? = null
    /**
     * Reporters are created on first use and reused for later visits to the same page name.
     */
    private var pageTrackers = mutableMapOf<String, AlbeDorReporter>()

    val manager: PageTrackManager?
        get() = config?.manager

    val clientInfo: IAlbeDorClientInfo?
        get() = config?.clientInfo

    private var currentPageName: String? = null
        set(value) {
            // previousPageName only changes when the name actually changes and the old name was
            // non-empty.
            if (field != value) {
                if (!field.isNullOrEmpty()) {
                    previousPageName = field
                }
            }
            field = value
        }
    private var previousPageName: String? = null

    fun getPageNameFromIntent(activity: Activity, intentParamName: String): String? {
        val intent = activity.intent
        // A non-empty string extra wins. Otherwise an int extra is used unless it is -1, the
        // missing value, so an int 5 yields "5".
        return intent?.getStringExtra(intentParamName)?.ifEmpty { null } ?: intent
            ?.getIntExtra(intentParamName, -1)?.takeIf { it != -1 }?.toString()
    }

    fun getPageNameFromArguments(fragment: Fragment, intentParamName: String): String? {
        return fragment.arguments?.getString(intentParamName)?.ifEmpty { null } ?: fragment
            .arguments?.getInt(intentParamName, -1)?.takeIf { it != -1 }?.toString()
    }

    fun trackPage(pageName: String?, pageParam: String?) {
        // Null or empty names are dropped without reporting.
        if (!pageName.isNullOrEmpty()) {
            val tracker = pageTrackers.getOrPut(pageName) {
                AlbeDorReporter()
            }
            tracker.onResume(true, pageName, pageParam)
        }
    }

    fun setConfig(config: IAlbeDorConfig) {
        this.config = config
    }

    fun trackActivity(
        activity: Activity,
        pageName: String? = null,
        intentParamName: String? = null
    ) {
        trackPage(
            if (pageName.isNullOrEmpty()) {
                AlbeDorPathRegistry.resolvePageName(activity.javaClass.canonicalName)
            } else {
                pageName
            },
            if (intentParamName.isNullOrEmpty()) null else getPageNameFromIntent(
                activity,
                intentParamName
            )
        )
    }

    fun trackFragment(
        fragment: Fragment,
        pageName: String? = null,
        intentParamName: String? = null
    ) {
        trackPage(
            if (pageName.isNullOrEmpty()) {
                AlbeDorPathRegistry.resolvePageName(fragment.javaClass.canonicalName)
            } else {
                pageName
            },
            if (intentParamName.isNullOrEmpty()) null else getPageNameFromArguments(
                fragment,
                intentParamName
            )
        )
    }

    fun setPageName(name: String?) {
        currentPageName = name
    }
}
