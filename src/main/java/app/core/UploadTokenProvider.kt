/*
 * Fetches an upload token over HTTP, sending the current user's token as the Authorization header.
 * The parsed result goes to a callback supplied by the caller, and the callback receives null on
 * error.
 */
package app.core

import app.common.AppConfig
import app.net.callback.NoOpCallback
import app.res3.ToastHelper
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.upload.library.UploadTokenBean
import http.HttpClient

object UploadTokenProvider {
    private val authToken: String?
        get() = UserDatabase.getCurrentUser(JiujiContextProvider.getContext()).token
    fun fetchUploadToken(url: String? = null, callback: (UploadTokenBean?) -> Unit) {
        // A null or empty url falls back to the getToken endpoint under AppConfig.moaUrl.
        val finalUrl = if (url.isNullOrEmpty()) "${AppConfig.moaUrl}/small-oa/fileService/api/getToken/v1" else url
        HttpClient.getAs(
            UploadTokenBean::class.java,
            finalUrl
        )
            .setHeader("Authorization", authToken)
            .executeAsync(TokenCallback(callback))
    }

    class TokenCallback(private val callback: (UploadTokenBean?) -> Unit) :
        NoOpCallback<UploadTokenBean>() {
        override fun onSuccess(result: UploadTokenBean) {
            super.onSuccess(result)
            callback.invoke(result)
        }

        /**
         * The callback receives null first, then the error message is shown as a toast.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            callback.invoke(null)
            ToastHelper.show(e.localizedMessage)
        }
    }
}
