/*
 * Fetches an OA login address asynchronously from the moaUrl server and passes it to the caller
 * URL-encoded.
 */
package app.util4

import app.common.AppConfig
import app.net.callback.NoOpCallback
import http.HttpClient
import java.net.URLEncoder

/**
 * 登录链接相关工具：负责请求 OA 登录地址并返回处理后的 URL。
 * 统一依赖 AppConfig 与 HTTPClient。
 */
object LoginUrlFetcher {
    fun requestLoginUrl(callBack: (String) -> Unit) {
        HttpClient
            .getAs(String::class.java, AppConfig.moaUrl + "/small-oa/" + "app/api/sys-user/login/9xun/v1")
            .executeAsync(LoginUrlCallback(callBack))
    }

    private class LoginUrlCallback(
        private val callBack: (String) -> Unit
    ) : NoOpCallback<String>() {
        override fun onSuccess(url: String) {
            // A null or empty reply never reaches callBack, so the caller can get no call at all.
            if (!url.isNullOrEmpty()) {
                // Encoded as UTF-8 so the address can sit inside another URL's query, for example
                // ':' becomes %3A.
                val encodeUrl = URLEncoder.encode(url, "UTF-8")
                callBack(encodeUrl)
            }
        }
    }
}
