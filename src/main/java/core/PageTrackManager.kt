package core

import com.ch999.lib.statistics.albedor.model.data.IAlbeDorPageConfig
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorViewCount

/**
 * What page tracking asks of the app: a page's config by path, the view count of a page,
 * the permissions to report and to see view records, and the page that lists the view records.
 */
interface PageTrackManager {
    fun getPageConfig(path: String, onSuccess: (IAlbeDorPageConfig) -> Unit, onError: (String) -> Unit)

    fun checkViewRecordPermission(callback: (Boolean) -> Unit)

    fun showWebDialog(xUrl: String?)

    fun checkRolePermission(callback: (Boolean) -> Unit)

    fun getViewCount(params: Map<String, Any?>, onSuccess: (IAlbeDorViewCount) -> Unit, onError: (String) -> Unit)
}
