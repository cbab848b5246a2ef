/*
 * Recognises an ApiException that wraps a CancellationException, so callers can skip showing
 * errors for cancelled requests.
 */
package app.common

import neterror.ApiException
import java.util.concurrent.CancellationException

/**
 * 判断异常是否属于协程取消，用于屏蔽不必要的错误提示。
 */
object CancellationChecker {
    /**
     * 判断传入异常是否由 [CancellationException] 引起。
     */
    fun isCancellation(e: Throwable?): Boolean {
        return e is ApiException && e.cause is CancellationException
    }
}
