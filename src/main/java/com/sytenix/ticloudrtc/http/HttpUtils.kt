/*
 * Builds signed query strings for RTC API URLs and turns Retrofit responses into result beans.
 * generateUrlParameters fills a shared sorted map with the caller's URL-encoded params plus Uid,
 * Expires and Timestamp. It signs the method, host, path and sorted query with HMAC-SHA1 keyed by
 * the access token, then appends the Base64 signature as one more parameter. The map is a single
 * shared field, so the whole build runs under synchronized(this). The parse helpers take the body
 * or the error body, and fall back to a bean built from the HTTP status when that fails.
 */
package com.sytenix.ticloudrtc.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpBeanErrorMessage
import com.sytenix.ticloudrtc.bean.RtcBeanErrorMessage
import com.sytenix.ticloudrtc.bean.RtcHttpResultBaseBean
import com.sytenix.ticloudrtc.constants.ErrorCode
import java.util.Base64
import com.sytenix.ticloudrtc.utils.ConvenientErrorContent
import com.sytenix.ticloudrtc.utils.TLogUtils
import com.sytenix.ticloudrtc.utils.gson
import com.sytenix.ticloudrtc.utils.sdkLog
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object HttpUtils {
    const val POST = "POST"

    const val GET = "GET"

    private const val LOG_TAG = "TiCloudRtc http"

    /**
     * TreeMap keeps keys in String order, so the signed string and the final URL list parameters
     * in the same order. Keys are stored already URL-encoded, so the sort uses the encoded form.
     */
    private val parameters: MutableMap<String, String> = TreeMap()

    /**
     * 添加请求参数
     */
    private fun putParameter(key: String, value: Any) {
        // If encoding throws, the pair is only printed and is left out of the map, and so out of
        // the signature and the URL.
        try {
            val k = URLEncoder.encode(key, "UTF-8")
            val v = URLEncoder.encode(value.toString(), "UTF-8")
            parameters[k] = v
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    /**
     * @param method http请求方法
     * @param path 接口路径
     * @param uid 请求接口的用户id
     * @param accessToken 签名密钥
     * @param params 接口参数
     * @return 生成该接口对应的url链接
     */
    fun generateUrlParameters(
        baseUrl: String, method: String = POST, path: String,
        uid: String, accessToken: String,
        params: Map<String, String> = emptyMap()
    ): String {
        synchronized(this) {

            // The map outlives each call, so without this clear the previous request's parameters,
            // including its Signature, would be signed and sent again.
            parameters.clear()

            // The timestamp is the current time in UTC, formatted with a literal T and Z.
            val timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

            val canonicalizedResource = baseUrl.substring(baseUrl.indexOf("://") + 3, baseUrl.length) + path

            for ((key, value) in params) {
                putParameter(key, value)
            }
            putParameter("Uid", uid)
            // Expires is always sent as 86400, and the caller cannot change it.
            putParameter("Expires", 86400)
            putParameter("Timestamp", timestamp)
            // For example: "POSTa.com/p?Expires=86400&Timestamp=…&Uid=u1". Signature is not in the
            // map yet, so it is not part of what gets signed.
            val unsignedStr = "$method$canonicalizedResource?${getUrlParam(parameters)}"
            val hmacSignature = hmac(accessToken, unsignedStr)
            val signatureFinal =
                Base64.getEncoder().encodeToString(hmacSignature)
            // The Base64 text is URL-encoded here, so '+', '/' and '=' become percent escapes. It
            // then sorts among the other keys.
            putParameter("Signature", signatureFinal)
            // The full URL, signature included, is written both to TLogUtils and to stdout.
            val url = baseUrl + path + "?" + getUrlParam(parameters)
            TLogUtils.i(
                LOG_TAG,
                "请求地址:   $url"
            )
            println("请求地址:   $url")
            return url
        }
    }


    /**
     * Joins pairs as key=value&…; an empty map gives an empty string.
     */
    private fun getUrlParam(parameters: Map<String, String>): String {
        val treeMap = TreeMap(parameters)
        val sb = StringBuilder()
        for (key in treeMap.keys) {
            sb.append(key).append("=").append(treeMap[key]).append("&")
        }
        val result = if (sb.isNotEmpty()) {
            // This drops the trailing '&' left after the last pair.
            StringBuilder(sb.substring(0, sb.length - 1))
        } else sb
        return result.toString()
    }

    @Throws(IllegalArgumentException::class)
    private fun hmac(accessKeySecret: String, unsignedStr: String): ByteArray {
        try {
            val mac = Mac.getInstance("HmacSHA1")
            val keySpec = SecretKeySpec(accessKeySecret.toByteArray(), "HmacSHA1")
            mac.init(keySpec)
            return mac.doFinal(unsignedStr.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalArgumentException(e.toString())
        } catch (e: UnsupportedEncodingException) {
            throw IllegalArgumentException(e.toString())
        } catch (e: InvalidKeyException) {
            throw IllegalArgumentException(e.toString())
        }

    }

    /**
     * It is inline and reified so that the TypeToken keeps the real T when the error body is
     * parsed. It locks on the Response object, not on HttpUtils. A null success body makes !!
     * throw, which sends it to the catch fallback.
     */
    inline fun <reified T> retrofit2.Response<HttpBaseResultBean<T>>.parseHttpResult(): HttpBaseResultBean<T> = synchronized(this) {
        val resultBean: HttpBaseResultBean<T> =
            try {
                if (isSuccessful) {
                    body()!!.also { it.isSuccessful = true }
                } else {
                    // An absent error body is parsed as "{}", which yields a bean with default
                    // fields. Unlike parseHttpResult_2, this branch does not set isSuccessful.
                    val errorJson = errorBody()?.string() ?: "{}"
                    val typeRef = object : TypeToken<HttpBaseResultBean<T>>() {}.type
                    gson.fromJson<HttpBaseResultBean<T>>(errorJson, typeRef)
                }

            } catch (e: Exception) {
                // Any failure (null body, bad JSON, error-body read error) yields isSuccessful =
                // false; the code and message are the response's HTTP status.
                HttpBaseResultBean(
                    HttpBeanErrorMessage(
                        code().toString(),
                        message()
                    ),
                    "",
                    result = null,
                    isSuccessful = false
                )
            }

        sdkLog { "parse http bean: $resultBean" }
        resultBean
    }

    fun <T> HttpBaseResultBean<T>.parseRtcApiErrorCodeAndErrorMessage(): ConvenientErrorContent {
        // Codes 400, 401 and 500 match only with the exact server message. For example, 401 with
        // "鉴权失败" gives 11000, while 401 with any other message falls through to 49999. The 500
        // plus "无可用Gateway" case must stay above plain 500, or it would never match.
        val errCode = when {
            //400业务错误码
            this.code == 400 && this.message == "企业不存在" -> 40007   // 企业不存在
            //401鉴权错误码
            this.code == 401 && this.message == "鉴权失败" -> 11000  // 鉴权失败
            this.code == 401 && this.message == "AccessToken版本错误" -> 11003  //AccessToken版本错误
            this.code == 401 && this.message == "AccessToken与userId不匹配" -> 11007 //AccessToken与userId不匹配
            // These nine-digit codes are matched on the code alone, whatever the message.
            this.code == 401000001 -> 11001
            this.code == 401000002 -> 40002
            this.code == 401000003 -> 40003
            this.code == 401000004 -> 40004
            //403错误码
            this.code == 403 -> 11004
            this.code == 403000001 -> 40005
            this.code == 403000002 -> 40006
            //404错误码
            this.code == 404 -> 11005
            //500业务错误码
            this.code == 500 && this.message == "无可用Gateway" -> 40008 // 无可用Gateway
            //500服务端错误码
            this.code == 500 -> 40000 // 其他服务器错误

            else -> {
                49999 // 其他未知错误
            }
        }
        // Only for 49999 is the server's own message kept, when it is non-empty. Every mapped code
        // uses ErrorCode's description.
        val errMsg = if (errCode == 49999) {
            if (this.message.isNullOrEmpty()) ErrorCode.getErrDsc(errCode) else {
                this.message
            }
        } else {
            ErrorCode.getErrDsc(errCode)
        }
        return ConvenientErrorContent(errCode, errMsg)
    }


    // 解析响应内容
    fun <T> parseHttpResult_2(
        responseBody: retrofit2.Response<RtcHttpResultBaseBean<T>>
    ): RtcHttpResultBaseBean<T> = synchronized(this) {
        // This is not reified, so T is erased and the error body's result field gets no concrete
        // type. It locks on HttpUtils itself.
        val resultBean: RtcHttpResultBaseBean<T> =
            try {
                if (responseBody.isSuccessful) {
                    responseBody.body()!!.also { it.isSuccessful = true }
                } else {
                    val typeRef = object : TypeToken<RtcHttpResultBaseBean<T>>() {}.type  // 解析范型类
                    val gson = Gson()
                    // This builds its own Gson rather than the shared one, and marks error-body
                    // results as unsuccessful.
                    gson.fromJson<RtcHttpResultBaseBean<T>>(responseBody.errorBody()?.string() ?: "{}", typeRef).also { it.isSuccessful = false }
                }

            } catch (e: Exception) {
                // Reached on a null success body, on bad error JSON or on a failed body read. The
                // code and message come from the HTTP status line.
                RtcHttpResultBaseBean(
                    RtcBeanErrorMessage(
                        responseBody.code().toString(),
                        responseBody.message()
                    ),
                    "",
                    result = null,
                    isSuccessful = false
                )
            }

        sdkLog { "parse http bean: $resultBean" }
        resultBean
    }
}
