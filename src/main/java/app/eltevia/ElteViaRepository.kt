package app.eltevia

import app.common.AppConfig
import http.HttpClient

/**
 * IMEI 扫码上传数据访问层。
 * 通过 HttpClient 将扫码结果上传到会员服务接口。
 */
class ElteViaRepository {

    /**
     * 上传 IMEI 扫码数据到会员服务
     *
     * @param params URL 查询参数（不含 type 和 callback）加上 imei 字段
     * @return 上传结果
     */
    suspend fun uploadToMemberService(params: Any?): Result<Any?> {
        val url = AppConfig.moaUrl +
                "/small-oa/app/api/sys-user/code/message/memberService/v1"

        // 使用 HttpClient 构建请求
        val request = HttpClient
            .postAs(Any::class.java, url)
            .setBody(params)

        // 执行请求，使用默认参数
        return request.awaitResult()
    }
}
