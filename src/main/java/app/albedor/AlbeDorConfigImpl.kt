package app.albedor

import app.ralrirel.AlbeDorManager
import app.syrevan.AlbeDorUtil
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorClientInfo
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorConfig

class AlbeDorConfigImpl(
    private val clientInfo: IAlbeDorClientInfo,
    private val manager: AlbeDorManager
) : IAlbeDorConfig {

  /**
   * Runs after the constructor properties are assigned, so applyPaths already sees a valid
   * clientInfo and manager through this.
   */
  init {
    registerPaths(ActivityPathMap.activityPaths)
  }

  override fun getClientInfo(): IAlbeDorClientInfo {
    return clientInfo
  }

  override fun getManager(): AlbeDorManager {
    return manager
  }

  override fun registerPaths(paths: Map<String, String>) {
    AlbeDorUtil.applyPaths(this, paths)
  }

}
