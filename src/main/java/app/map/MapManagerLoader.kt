/*
 * Loads a map SDK chosen at runtime. initMapSdk must run first: it resolves the platform, creates
 * the manager reflectively through its no-argument constructor, and keeps the implementation class
 * that init returns. createLocationClient then builds a client from that class through a
 * constructor that takes a Context.
 */
package app.map

import android.content.Context
import app.map2.MapPlatformResolver
import com.ch999.lib.map.core.data.MapImplClass
import com.ch999.lib.map.core.data.MapPlatform
import com.ch999.lib.map.core.interfaces.IMapLocationClient
import com.ch999.lib.map.core.interfaces.IMapManager

object MapManagerLoader {

    // 地图平台
    var mapPlatform: MapPlatform? = null
    // 地图管理器
    private var mapManager: IMapManager? = null
    // 地图实现类
    var mapImplClass: MapImplClass? = null
        private set

    @JvmStatic
    fun initMapSdk(context: Context) {
        this.mapPlatform = MapPlatformResolver.findMapPlatform(context)
        this.mapManager = MapPlatformResolver.findMapManagerClass(context, mapPlatform)?.newInstance() as IMapManager?
        this.mapImplClass = mapManager?.init(context)
    }

    @JvmStatic
    fun createLocationClient(context: Context): IMapLocationClient {
        val constructor = mapImplClass?.clientClass?.getDeclaredConstructor(Context::class.java)
        return constructor?.newInstance(context) as IMapLocationClient
    }

}
