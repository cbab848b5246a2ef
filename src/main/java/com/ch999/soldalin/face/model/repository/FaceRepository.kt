/*
 * Wraps the HTTP calls for a face-verification flow. Four suspend methods call the external
 * face-print endpoints; three of them need an access token, which getAccessToken supplies. Each
 * call decodes the response loosely and re-serializes it to a JSON string for the caller to parse.
 * The remaining calls go to the server from ServerConfig's getBaseUrl to fetch a verify-token
 * config, report liveness messages and enroll a face id.
 */
package com.ch999.soldalin.face.model.repository

import app.net.callback.NoOpCallback
import app.util4.ServerConfig
import com.ch999.soldalin.face.model.data.FaceTokenConfigData
import com.google.gson.Gson
import http.HttpClient
import net.sydalor.GsonConverter

class FaceRepository : ServerConfig() {

    /**
     * Sends the client-credential pairs as request params rather than a body, and returns the
     * token response as a JSON string, not the bare token.
     */
    suspend fun getAccessToken(): Result<String> {
        val result =
            HttpClient.postAs(
                classOfT = Any::class.java,
                url = "https://aip.baidubce.com/oauth/2.0/token"
            )
                .setConverter(GsonConverter())
                .setParams(accessTokenParams)
                .executeAsync()
        // mapCatching turns a Gson serialization exception into a failed Result instead of
        // throwing out of the coroutine.
        return result.mapCatching { Gson().toJson(it) }
    }

    suspend fun uploadImageMatch(
        accessToken: String,
        params: Map<String, Any>
    ): Result<String> {
        val result =
            HttpClient.postAs(
                Any::class.java,
                "https://aip.baidubce.com/rpc/2.0/brain/solution/faceprint/uploadMatchImage?access_token=$accessToken"
            )
                .setConverter(GsonConverter())
                .setBody(params)
                .executeAsync()
        return result.mapCatching {
            Gson().toJson(it)
        }
    }

    /**
     * A null accessToken is interpolated into the URL as the literal text "null".
     */
    suspend fun getLivenessImage(
        accessToken: String?,
        params: Map<String, Any?>
    ): Result<String> {
        val result =
            HttpClient.postAs(
                Any::class.java,
                "https://aip.baidubce.com/rpc/2.0/brain/solution/faceprint/result/simple?access_token=$accessToken"
            )
                .setConverter(GsonConverter())
                .setBody(params)
                .executeAsync()
        return result.mapCatching {
            Gson().toJson(it)
        }
    }

    suspend fun getVerifyToken(
        accessToken: String,
        params: Map<String, Any>
    ): Result<String> {
        val result =
            HttpClient.postAs(
                Any::class.java,
                "https://aip.baidubce.com/rpc/2.0/brain/solution/faceprint/verifyToken/generate?access_token=$accessToken"
            )
                .setConverter(GsonConverter())
                .setBody(params)
                .executeAsync()
        return result.mapCatching {
            Gson().toJson(it)
        }
    }

    /**
     * Unlike the external calls, this decodes straight into FaceTokenConfigData and returns the
     * Result unchanged.
     */
    suspend fun getVerifyTokenByJiuji(): Result<FaceTokenConfigData> {
        val result =
            HttpClient.getAs(
                FaceTokenConfigData::class.java,
                "${getBaseUrl()}/attendance/attendance-clock/face/getVerifyToken/v1"
            ).executeAsync()
        return result;
    }

    /**
     * Fire-and-forget: not suspending, with the response dropped by a NoOpCallback, and verifyType
     * is always 2.
     */
    fun recordLivenessCount(msg:String){
        val params= mapOf("verifyType" to 2,"msg" to msg)
        HttpClient
            .postAs(
                Any::class.java,
                "${getBaseUrl()}/attendance/attendance-clock/face/report/v2")
            .setBody(params)
            .executeAsync(object : NoOpCallback<Any>() {})
    }

    /**
     * 注册人脸
     */
    fun registerFace(fid: String, callback: NoOpCallback<Any>) {
        // The face id is sent only as the faceFid query parameter, with no body.
        HttpClient
            .postAs(
                Any::class.java,
                "${getBaseUrl()}/attendance/attendance-clock/face/enroll/v1"
            )
            .setQuery("faceFid",fid)
            .executeAsync(callback)
    }

    /**
     * These are OAuth client_credentials grant fields, read by getAccessToken through setParams.
     */
    private val accessTokenParams = mapOf(
        "client_id" to "YOUR_CLIENT_ID",
        "client_secret" to "YOUR_CLIENT_SECRET",
        "grant_type" to "client_credentials"
    )

}
