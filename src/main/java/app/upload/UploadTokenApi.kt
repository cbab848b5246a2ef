/*
 * Retrofit GET call for the temporary OSS credentials, endpoint, bucket and file-name prefix that
 * OssUploader builds its client and object keys from.
 */
package app.upload

import com.qualador.opt.opensdk.net.BaseResponse
import com.qualador.opt.opensdk.uploader.UploadToken
import retrofit2.Call
import retrofit2.http.GET

interface UploadTokenApi {
    @GET("jdx-open-service/client/photo/appUploadToken")
    fun fetchUploadToken(): Call<BaseResponse<UploadToken>>
}
