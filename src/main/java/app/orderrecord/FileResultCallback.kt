package app.orderrecord

import java.io.File

/**
 * 结果回调：返回 success 与文件结果。
 */
interface FileResultCallback {
    /**
     * result is nullable, so callers should check it before use.
     */
    fun onResult(success: Boolean, result: File?)
}
