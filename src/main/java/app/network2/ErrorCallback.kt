/*
 * Reports a failed ApiRequest together with the Throwable raised for it.
 */
package app.network2

import request.ApiRequest

/**
 * 错误回调，用于在请求发生错误时进行通知。
 */
interface ErrorCallback {
    fun onError(apiRequest: ApiRequest, error: Throwable)
}
