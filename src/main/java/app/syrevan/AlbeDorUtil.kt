/*
 * Registers the given path map with AlbeDorPathRegistry; applyPathsFromMap only delegates to
 * applyPaths, and @JvmStatic lets Java call both without INSTANCE.
 */
package app.syrevan

import app.albedor.AlbeDorPathRegistry
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorConfig

object AlbeDorUtil {

    @JvmStatic
    fun applyPaths(config: IAlbeDorConfig?, paths: Map<*, *>) {
        AlbeDorPathRegistry.addPaths(paths)
    }

    @JvmStatic
    fun applyPathsFromMap(config: IAlbeDorConfig?, paths: Map<*, *>) {
        applyPaths(config, paths)
    }
}
