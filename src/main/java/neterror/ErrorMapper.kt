/*
 * Turns any throwable from a request into an ApiException whose message is one of six hint
 * strings, chosen by the error's type. The original throwable is kept as the cause, and an
 * ApiException passes through unchanged.
 */
package neterror

import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * 將網路 / HTTP / 自訂例外轉為可讀訊息
 */
class ErrorMapper(
    private var hintTxtDataError: String,
    private var hintTxtNetworkError: String,
    private var hintTxtRequestFail: String,
    private var hintTxtTimeout: String,
    private var hintTxtNetworkException: String,
    private var hintTxtRequestCancel: String
) : ExceptionMapper {

    /**
     * Branch order matters here. UnknownHostException and SocketTimeoutException are IOException
     * subclasses, so without their own earlier branches they would get the generic network hint.
     */
    override fun map(e: Throwable): ApiException =
        when (e) {
            is ApiException -> e
            is UnknownHostException -> ApiException(hintTxtNetworkError, e)
            is HttpException -> ApiException(hintTxtRequestFail, e)
            is SocketTimeoutException -> ApiException(hintTxtTimeout, e)
            is DataException -> ApiException(hintTxtDataError, e)
            is CancellationException, is IOException -> {
                // The message check is case-sensitive: IOException("Canceled") gets the cancel
                // hint, while IOException("canceled") gets the network hint.
                if (e is CancellationException || e.message?.equals("Canceled", ignoreCase = false) == true)
                    ApiException(hintTxtRequestCancel, e)
                else
                    ApiException(hintTxtNetworkException, e)
            }
            else -> ApiException(hintTxtNetworkException, e)
        }
}
