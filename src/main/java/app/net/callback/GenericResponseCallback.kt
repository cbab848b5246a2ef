package app.net.callback

import com.ch999.lib.jiujihttp.response.GenericResponse
import neterror.ApiException

abstract class GenericResponseCallback<T> : NoOpCallback<GenericResponse<T>>() {
    /**
     * 接口数据回调
     *
     * @param result     服务器响应的数据对象
     * @param data       服务器响应的数据内容实体类对象
     * @param resultMsg  服务器响应的信息内容
     */
    abstract fun onSuccess(result: GenericResponse<T>, data: T?, resultMsg: String?)

    /**
     *
     * @param e          请求错误对象
     * @param code       服务器标识码
     * @param msg        服务器返回的错误信息
     */
    open fun onError(e: ApiException, code: Int?, msg: String?) {

    }

    /**
     * Unwraps the response so subclasses get data and msg directly, passed through unchecked.
     */
    override fun onSuccess(result: GenericResponse<T>) {
        onSuccess(result, result.data, result.msg)
    }

    override fun onError(e: Throwable) {
        // The plain hook runs for every throwable. The typed overload fires only for an
        // ApiException whose response is a GenericResponse, and is skipped otherwise.
        super.onError(e)
        ((e as? ApiException)?.response as? GenericResponse<*>)?.let { response ->
            onError(e as ApiException, response.code, response.msg)
        }
    }
}
