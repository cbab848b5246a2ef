/*
 * Maps Fragment and Activity instances to page paths using a JSON object read from an asset file.
 * The file is read and parsed on the first lookup, through the lazy map. Each lookup tries the
 * class's simple name first, then its fully qualified name.
 */
package app.pagepath

import android.app.Activity
import android.app.Application
import android.content.res.AssetManager
import androidx.fragment.app.Fragment
import app.statistics2.StatisticsManager
import org.json.JSONObject

/**
 * 用 assets 的辅助类
 */
internal class AssetPathProvider(
    private val application: Application,
    private val pathFileName: String
) : PathProvider {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first lookups still load the asset
     * once.
     */
    private val pathMap: Map<String, String> by lazy {
        loadPathMap(application)
    }

    override fun getFragmentPath(fragment: Fragment?): String {
        if (fragment == null) {
            return ""
        }

        val simpleName = fragment.javaClass.simpleName
        var path = pathMap[simpleName]
        // For example, a fragment of class a.b.HomeFragment matches the key "HomeFragment" before
        // "a.b.HomeFragment". With neither key present, the result is the empty string.
        path = path ?: pathMap[fragment::class.java.name] ?: ""
        return path
    }

    override fun getActivityPath(activity: Activity?): String {
        if (activity == null) {
            return ""
        }

        val simpleName = activity.javaClass.simpleName
        var path = pathMap[simpleName]
        path = path ?: pathMap[activity::class.java.name] ?: ""
        return path
    }

    private fun loadPathMap(application: Application): Map<String, String> {
        val s = System.currentTimeMillis()
        val result = readAsset(application.assets, pathFileName)

        val pathMap = LinkedHashMap<String, String>()
        try {
            val pathJson = JSONObject(result)
            val keyIterator = pathJson.keys()
            while (keyIterator.hasNext()) {
                val key = keyIterator.next()
                // Any exception is swallowed here, so a parse failure leaves the map empty or
                // holding only the keys copied before the failure.
                pathMap[key] = pathJson.getString(key)
            }
        } catch (ignored: Exception) {

        }
        StatisticsManager.log("获取 assets 完成，耗时 ${System.currentTimeMillis() - s} ms, pathMap 为 $pathMap")
        return pathMap
    }

    /**
     * A missing or unreadable asset yields the empty string, which the JSONObject constructor
     * rejects, so the map ends up empty.
     */
    private fun readAsset(assets: AssetManager, fileName: String): String = try {
        val stream = assets.open(fileName)
        var result: String
        stream.reader().buffered().use {
            result = it.readText()
        }
        result
    } catch (ignored: Exception) {
        ""
    }
}
