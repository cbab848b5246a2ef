/*
 * Hands an HttpRequest with any type argument to the receiver as a result.
 */
package app.network2

import request.HttpRequest

/**
 * 结果回调
 */
interface ResultCallback2 {
    fun onResult(result: HttpRequest<*>)
}
