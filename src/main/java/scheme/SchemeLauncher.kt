package scheme

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens a link of another app's scheme (not web, not the app's own) in the app that handles it. */
object SchemeLauncher {
    private val ownSchemes = setOf("http", "https", "jiuxunyun")

    fun launch(activity: Activity, content: String): Boolean {
        val uri = runCatching { Uri.parse(content.trim()) }.getOrNull() ?: return false
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme in ownSchemes || !content.contains("://")) return false
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(activity.packageManager) == null) return false
        activity.startActivity(intent)
        return true
    }
}
