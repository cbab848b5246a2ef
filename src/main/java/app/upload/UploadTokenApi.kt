package app.upload

import com.qualador.opt.opensdk.net.BaseResponse
import com.qualador.opt.opensdk.uploader.UploadToken
import ii0.b_2
import li0.f_2

/**
 * Fetches the endpoint, credentials, bucket and file prefix that OssUploader uploads with.
 */
interface UploadTokenApi {
    @f_2("jdx-open-service/client/photo/appUploadToken")
    fun fetchUploadToken(): b_2<BaseResponse<UploadToken>>
}
