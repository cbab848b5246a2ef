/*
 * Measures and clears the app's cache directories, the internal one and also the external one when
 * external storage is mounted, by walking them recursively. getFormatSize turns the byte total
 * into a two-decimal KB or MB string. One shared instance is created lazily under synchronization.
 */
package com.ch999.soldalin.base.utils

import android.app.Activity
import android.os.Environment
import java.io.File
import java.math.BigDecimal

class CacheUtil {
    companion object {
        val util by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CacheUtil()
        }
    }
    //获取缓存大小
    fun getCacheSize(activity: Activity): String? {

        var size = size(activity.cacheDir)

        if (Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED) {
            size += size(activity.externalCacheDir)
        }
        return getFormatSize(size)
    }

    //清除
    fun clearCache(activity: Activity) {
        clearFile(activity.cacheDir)
        if (Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED) {
            clearFile(activity.externalCacheDir)
        }
    }


    fun getFormatSize(size: Long): String {//bt 字节单位
        // "0.00 KB" has a space and the other results do not; under 1 KB the value shows as KB,
        // and anything else shows as MB.
        if (size <= 0) {
            return "0.00 KB"
        }
        val kiloByte = size / 1024f
        if (kiloByte < 1) {
            val resultKB = kiloByte
            // Two decimals with rounding mode 4 (half up): 512 bytes gives 0.5 KB, which reads
            // "0.50KB", while 2048 bytes gives 0.001953 MB, which reads "0.00MB".
            return BigDecimal(resultKB.toString()).setScale(2, 4).toPlainString() + "KB"
        }
        val megaByte = kiloByte / 1024
        return BigDecimal(megaByte.toString()).setScale(2, 4).toPlainString() + "MB"
    }

    //通过递归得到文件夹的大小
    fun size(file: File): Long {
        var size: Long = 0

        // Any exception during the walk is printed, and the total counted so far is returned.
        try {
            if (file.isFile) {
                size += file.length()
            }
            if (file.isDirectory) {
                for (child in file.listFiles()) {
                    size += size(child)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return size
    }

    //通过递归清除文件夹内部文件
    fun clearFile(file: File) {

        // Files are deleted, but directories, including the cache root, are kept; failed deletes
        // are ignored.
        if (file.isFile) {
            file.delete()
        }
        if (file.isDirectory) {
            for (child in file.listFiles()) {
                clearFile(child)
            }
        }
    }
}
