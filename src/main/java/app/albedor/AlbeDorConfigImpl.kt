/*
 * Supplies the client info and page-track manager to the albedor statistics config. During
 * construction it registers every screen-to-path entry from ActivityPathMap through
 * AlbeDorUtil.applyPaths.
 */
package app.albedor

import core.PageTrackManager
import app.syrevan.AlbeDorUtil
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorClientInfo
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorConfig

class AlbeDorConfigImpl(
    override val clientInfo: IAlbeDorClientInfo,
    override val manager: PageTrackManager
) : IAlbeDorConfig {

  init {
    registerPaths(ActivityPathMap.activityPaths)
  }

  override fun registerPaths(paths: Map<String, String>) {
    AlbeDorUtil.applyPaths(this, paths)
  }

}
