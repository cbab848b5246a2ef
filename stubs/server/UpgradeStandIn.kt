// Stand-in for the app upgrade service (AppConfig.upgradeUrl + /saasManager/api/appUpgradeDetail/...):
// the releases of each app id. The version check (GET getUpdateVersion/v2, query AppId, header Platform
// "Android/<the app's versionName>") answers the newest release of the app, forced when the version the
// app sends lies below the lowest release still supported; the log (POST listUpgradeLog/v1: appId,
// currentPage, pageSize) pages the releases, newest first. A release's APK is served under its url.
package server

class UpgradeStandIn(private val backend: BackendStandIn) {

    class Release(val appId: String, val appName: String, val versionName: String, val description: String, val publishDate: String)

    /** Every release, in the order published. */
    val releases: MutableList<Release> = java.util.Collections.synchronizedList(mutableListOf())

    /** app id -> the lowest version still supported; an app sending an older one must update. */
    val lowestVersions = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun install(): UpgradeStandIn {
        val base = "/saasManager/api/appUpgradeDetail"
        backend.route("GET", "$base/getUpdateVersion/v2") { call ->
            val appId = call.request.requestUrl?.queryParameter("AppId").orEmpty()
            // the check's own Platform header comes first (the app's header interceptor adds the OS's after it)
            val sent = call.request.headers.values("Platform").firstOrNull()?.substringAfter("Android/", "").orEmpty()
            val newest = releasesOf(appId).lastOrNull() ?: return@route backend.fail(5000, "应用不存在：$appId")
            val below = lowestVersions[appId]?.let { compare(sent, it) < 0 } ?: false
            backend.ok(mapOf(
                "appId" to appId, "appName" to newest.appName, "versionCode" to releasesOf(appId).size,
                "versionName" to newest.versionName, "description" to newest.description,
                "url" to "${backend.baseUrl}/saasManager/apk/$appId/${newest.versionName}.apk",
                "title" to "发现新版本", "confirm" to "立即更新", "cancel" to "以后再说",
                "isForced" to below, "belowLowestVersion" to below, "arm64Download" to false,
            ))
        }
        backend.route("POST", "$base/listUpgradeLog/v1") { call ->
            val appId = call.body.get("appId")?.asString.orEmpty()
            val page = call.body.get("currentPage")?.asInt ?: 1
            val size = call.body.get("pageSize")?.asInt ?: 20
            val records = releasesOf(appId).reversed().drop((page - 1) * size).take(size).map {
                mapOf("appName" to it.appName, "versionName" to it.versionName, "publishDate" to it.publishDate, "description" to it.description)
            }
            backend.ok(mapOf("records" to records))
        }
        backend.route("GET", "/saasManager/apk/*") { call ->
            val (appId, file) = call.request.requestUrl!!.pathSegments.takeLast(2)
            val release = releasesOf(appId).firstOrNull { "${it.versionName}.apk" == file }
                ?: return@route okhttp3.mockwebserver.MockResponse().setResponseCode(404)
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody("${release.appName} ${release.versionName}")
        }
        return this
    }

    /** Whether any release is newer than [version]. */
    fun hasNewerThan(version: String) = synchronized(releases) { releases.any { compare(it.versionName, version) > 0 } }

    private fun releasesOf(appId: String) = synchronized(releases) { releases.filter { it.appId == appId } }

    /** Compares dotted version names number by number ("1.10" is newer than "1.9"). */
    private fun compare(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (d != 0) return d
        }
        return 0
    }
}
