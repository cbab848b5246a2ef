package app.albedor

import java.util.concurrent.ConcurrentHashMap

/**
 * Page paths by fully qualified class name of the activity or fragment (see [ActivityPathMap]).
 * A class that is not registered has no path, and its page is not tracked.
 */
object AlbeDorPathRegistry {
    private val paths = ConcurrentHashMap<String, String>()

    fun addPaths(map: Map<*, *>) {
        map.forEach { (name, path) -> if (name != null && path != null) paths[name.toString()] = path.toString() }
    }

    fun resolvePageName(className: String?): String? = className?.let { paths[it] }
}
