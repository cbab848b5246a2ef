/*
 * Stand-in for the call-centre RTC SDK's object store (no file here): keeps Serializable config
 * objects in the app's SharedPreferences, Java-serialized and Base64-encoded, under a key.
 */
package com.sytenix.ticloudrtc.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class TSaveObjectUtils private constructor(private val prefs: SharedPreferences) {

    /** Saves [obj] under [key]; null removes it. False when it cannot be serialized. */
    fun saveObject(key: String, obj: Any?): Boolean = try {
        if (obj == null) {
            prefs.edit().remove(key).commit()
        } else {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { it.writeObject(obj) }
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit()
        }
    } catch (e: Exception) {
        false
    }

    fun <T> getObject(key: String, clazz: Class<T>): T? = try {
        prefs.getString(key, null)?.let { text ->
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { clazz.cast(it.readObject()) }
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) =
            TSaveObjectUtils(context.applicationContext.getSharedPreferences("ticloudrtc_config", Context.MODE_PRIVATE))
    }
}
