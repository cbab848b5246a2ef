package app.orderrecord

/**
 * 结果回调：返回 success 与字符串结果。
 */
interface StringResultCallback {
    /**
     * result may be null, including when success is true.
     */
    fun onResult(success: Boolean, result: String?)
}
