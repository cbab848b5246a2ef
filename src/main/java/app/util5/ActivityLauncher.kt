package app.util5

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts activities from any context and reads string extras without nulls.
 */
object ActivityLauncher {

    /**
     * Starts the intent. A context that is no activity (a service, a floating window, the
     * application) gets FLAG_ACTIVITY_NEW_TASK, which Android requires there. A null context
     * starts nothing.
     */
    @JvmStatic
    fun startActivity(context: Context?, intent: Intent) {
        context ?: return
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun launch(context: Context?, intent: Intent) = startActivity(context, intent)

    /** The string extra, or "" when the intent or the extra is missing. */
    @JvmStatic
    fun getStringExtra(intent: Intent?, key: String): String = intent?.getStringExtra(key) ?: ""

    @JvmStatic
    fun getString(intent: Intent?, key: String): String = getStringExtra(intent, key)

    @JvmStatic
    fun getExtra(intent: Intent?, key: String): String = getStringExtra(intent, key)
}
