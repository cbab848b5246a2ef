package app.map2

import android.content.Context
import com.ch999.lib.map.core.data.MapPlatform

/**
 * Picks the map SDK to use: the first platform whose manager class is built into the app.
 */
object MapPlatformResolver {

    @JvmStatic
    fun findMapPlatform(context: Context): MapPlatform? =
        MapPlatform.values().firstOrNull { findClass(context, it.managerClassName) != null }

    @JvmStatic
    fun findMapManagerClass(context: Context, platform: MapPlatform?): Class<*>? =
        platform?.let { findClass(context, it.managerClassName) }

    private fun findClass(context: Context, name: String): Class<*>? =
        try {
            Class.forName(name, false, context.classLoader)
        } catch (e: ClassNotFoundException) {
            null
        }
}
