/*
 * Resolves the app's display name from the label resource in its own package info. It returns null
 * if any step throws, such as when no label resource id is set.
 */
package app.update

import android.content.Context

object AppNameProvider {
    /**
     * 获取App名称
     */
    @Synchronized
    fun getAppName(context: Context): String? {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            val labelRes = packageInfo.applicationInfo.labelRes
            context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
