package app.ui2

import android.content.Context
import java.util.UUID

/**
 * The device id of this install: a random UUID made on first use and kept in the app's private
 * preferences, so it stays the same until the app's data is cleared.
 */
object DeviceIdProvider {

    private const val PREFS = "device_id"
    private const val KEY = "uuid"

    @JvmStatic
    @Synchronized
    fun getUuid(context: Context): String {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY, null)?.let { return it }
        val uuid = UUID.randomUUID().toString().replace("-", "")
        prefs.edit().putString(KEY, uuid).apply()
        return uuid
    }

    @JvmStatic
    fun getDeviceId(context: Context): String = getUuid(context)
}
