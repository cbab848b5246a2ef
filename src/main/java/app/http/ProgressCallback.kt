/*
 * Lets an upload body report progress, throttled by interval().
 */
package app.http

/***
 * 间隔回调上传进度
 */
interface ProgressCallback {

    // 两次进度回调之间的最小间隔（毫秒）
    fun interval(): Long {return 100L}

    fun onProgress(current: Long, total: Long)
}
