package com.gardevex.mylib.Tools

import android.content.Context

/**
 * Small checks shared by the screens.
 */
object Tools {
    /** True for null and "". */
    @JvmStatic
    fun isEmpty(str: String?): Boolean = str.isNullOrEmpty()

    /** The app's versionName, or "" when the package is not found. */
    @JvmStatic
    fun getVersionName(context: Context?): String = try {
        context!!
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The app's versionCode, or 0 when the package is not found. */
    @JvmStatic
    fun currentVersion(context: Context?): Int = try {
        context!!
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: Exception) {
        0
    }
}
