package app.result

import android.content.Context
import android.content.Intent

/**
 * ActivityResult Contract，负责 [parseResult]、
 * [getSynchronousResult] 与 [createIntent]。
 */
abstract class ActivityResultContract<I, O> {

    /**
     * 提供将外部输入转换为可启动的 [Intent] 的标准方法。
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * 如可直接得到结果，则返回 [SynchronousResult]，否则返回 null。
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * 解析 Activity 返回的结果码与 Intent。
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Wraps a result known before launch, so the caller can skip starting the activity.
     */
    class SynchronousResult<T>(val value: T)
}
