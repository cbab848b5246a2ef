package preference

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The IM module's key-value store: one preferences file ("im_sp" unless setSpName picks another)
 * holding the signed-in uid, the IM signature, drafts and flags.
 */
object PreferenceUtil {
    private var spName = "im_sp"
    private var context: Context? = null

    private val prefs: SharedPreferences
        get() = (context ?: Utils.getApp()).getSharedPreferences(spName, Context.MODE_PRIVATE)

    @JvmStatic
    fun setSpName(context: Context, name: String) {
        this.context = context.applicationContext
        spName = name
    }

    /** The stored value under key, whatever its type, or null. */
    @JvmStatic
    fun get(key: String): Any? = prefs.all[key]

    @JvmStatic
    fun getValue(key: String): Any? = get(key)

    /** The stored value as text (a number stored under key gives its digits), or "". */
    @JvmStatic
    fun getString(key: String): String = get(key)?.toString() ?: ""

    @JvmStatic
    fun read(key: String): String = getString(key)

    @JvmStatic
    fun getLong(key: String): Long = when (val v = get(key)) {
        is Number -> v.toLong()
        is String -> v.toLongOrNull() ?: 0L
        else -> 0L
    }

    @JvmStatic
    fun readLong(key: String): Long = getLong(key)

    @JvmStatic
    fun getInt(key: String): Int = getLong(key).toInt()

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = get(key) as? Boolean ?: default

    @JvmStatic
    fun getNeedGetSignature(): Boolean = getBoolean("NeedGetSignature")

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun save(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** Stores a String, Long, Int, Boolean or Float under its own type, anything else as text. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val e = prefs.edit()
        when (value) {
            is Boolean -> e.putBoolean(key, value)
            is Long -> e.putLong(key, value)
            is Int -> e.putInt(key, value)
            is Float -> e.putFloat(key, value)
            null -> e.remove(key)
            else -> e.putString(key, value.toString())
        }
        e.apply()
    }

    /** A map stored as json under key, or null. */
    @JvmStatic
    fun getMap(key: String): MutableMap<String, String>? {
        val json = prefs.getString(key, null) ?: return null
        return try {
            Gson().fromJson(json, object : TypeToken<HashMap<String, String>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun putMap(key: String, map: Map<String, String>?) {
        putString(key, Gson().toJson(map))
    }

    @JvmStatic
    fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()
}
