package common

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Patterns

object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** True when the device has an active, connected network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = cm.activeNetworkInfo ?: return false
        return info.isConnected
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    /** True when the primary external storage can be removed (an SD card). */
    @JvmStatic
    fun isRemovableStorage(): Boolean = android.os.Environment.isExternalStorageRemovable()

    /** Null-safe CharSequence.contains. */
    @JvmStatic
    fun contains(text: CharSequence?, part: CharSequence?): Boolean =
        text != null && part != null && text.contains(part)

    @JvmStatic
    fun isEmail(text: CharSequence?): Boolean =
        !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    @JvmStatic
    fun getString(context: Context, resId: Int): String = context.getString(resId)

    /** The app's versionName from its package info, "" when it can't be read. */
    @JvmStatic
    fun getVersionName(context: Context?): String {
        context ?: return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getAppVersion(context: Context?): String = getVersionName(context)

    /** The Android release the device runs, e.g. "14". */
    @JvmStatic
    fun getOsVersion(context: Context?): String = Build.VERSION.RELEASE ?: ""

    /** The whole text of an asset file, null when it can't be read. */
    @JvmStatic
    fun readAssetFile(context: Context, fileName: String): String? = try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        null
    }
}
