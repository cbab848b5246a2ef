package app.network3

import com.qualador.opt.opensdk.net.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Success needs HTTP 2xx, a non-null body and body code 200; data is passed as T. Every other
 * case goes to onError, which may be null.
 */
fun <T> Call<BaseResponse<T>>.enqueueWithCallbacks(
    onError: ((Throwable) -> Unit)?,
    onSuccess: ((T) -> Unit)
) {
    this.enqueue(object : Callback<BaseResponse<T>> {
        override fun onResponse(
            call: Call<BaseResponse<T>>,
            response: Response<BaseResponse<T>>
        ) {
            val baseResponse = response.body()
            if (response.isSuccessful && baseResponse != null) {
                if (baseResponse.code == 200) {
                    onSuccess(baseResponse.data)
                } else {
                    // The server's resultMessage becomes the exception message.
                    onError?.invoke(RuntimeException(baseResponse.resultMessage))
                }
            } else {
                onError?.invoke(RuntimeException(response.errorBody()?.string()))
            }
        }

        override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
            onError?.invoke(t)
        }
    })
}
